/*
 * Carries an optional list of SatelliteData, null when absent.
 */
package com.sollevia.whatsat.model

import java.io.Serializable

data class SatelliteResponse(
    val data: List<SatelliteData>? = null
) : Serializable
