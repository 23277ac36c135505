/*
 * Holds one city row with an optional name, country_id link and coordinates, and a toString that
 * prints one indented field per line.
 */
package com.sollevia.whatsat.db

import kotlin.text.trimMargin

data class City (
    val id: Long,
    val name: String?,
    val country_id: Long?,
    val latitude: Double?,
    val longitude: Double?
) {
  override fun toString(): String = """
  |City [
  |  id: $id
  |  name: $name
  |  country_id: $country_id
  |  latitude: $latitude
  |  longitude: $longitude
  |]
  """.trimMargin()
}
