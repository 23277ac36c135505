/*
 * Models one beam row: only id is required, every other column may be null, and data-class
 * equality compares all ten fields.
 */
package com.sollevia.whatsat.db

import kotlin.text.trimMargin

data class Beam (
    val id: Long,
    val satelliteId: Long?,
    val name: String?,
    val frequencyBand: String?,
    val longitude360: Long?,
    val seq: Long?,
    val uplinkFrequency: String?,
    val downlinkFrequency: String?,
    val regions: String?,
    val countries: String?
) {
  /**
   * trimMargin drops the blank first and last lines and everything up to each '|', so the text
   * opens with "Beam [" and a null field prints as null.
   */
  override fun toString(): String = """
  |Beam [
  |  id: $id
  |  satelliteId: $satelliteId
  |  name: $name
  |  frequencyBand: $frequencyBand
  |  longitude360: $longitude360
  |  seq: $seq
  |  uplinkFrequency: $uplinkFrequency
  |  downlinkFrequency: $downlinkFrequency
  |  regions: $regions
  |  countries: $countries
  |]
  """.trimMargin()
}
