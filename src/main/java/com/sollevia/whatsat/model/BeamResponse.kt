/*
 * Wraps a nullable list of beams, so data stays null when absent, not empty.
 */
package com.sollevia.whatsat.model

import java.io.Serializable

data class BeamResponse(
    val data: List<BeamData>? = null
) : Serializable
