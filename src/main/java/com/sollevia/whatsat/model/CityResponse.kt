/*
 * Wraps a nullable list of cities that defaults to null rather than empty.
 */
package com.sollevia.whatsat.model

import java.io.Serializable

data class CityResponse(
    val data: List<CityData>? = null
) : Serializable
