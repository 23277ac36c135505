/*
 * Carries an optional list of Power records, null when absent.
 */
package com.sollevia.whatsat.model

import com.sollevia.whatsat.db.Power
import java.io.Serializable

data class PowerResponse(
    val data: List<Power>? = null
) : Serializable
