/*
 * Serializable city record linking an optional country with optional latitude and longitude.
 */
package com.sollevia.whatsat.model

import java.io.Serializable

data class CityData(
    val id: Long? = null,
    val country: CountryData? = null,
    val name: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
) : Serializable
