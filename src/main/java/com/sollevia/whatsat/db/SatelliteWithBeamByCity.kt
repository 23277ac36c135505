/*
 * Carries one row that pairs a beam and its satellite with power and elevation values. Only
 * beam_id and satellite_id are guaranteed present; any other field may be null.
 */
package com.sollevia.whatsat.db

import kotlin.text.trimMargin

data class SatelliteWithBeamByCity(
  val beamRegions: String?,
  val beamCountries: String?,
  val cityId: Long?,
  val power_id: Long?,
  val beam_id: Long,
  val satellite_id: Long,
  val satellite_name: String?,
  val orbitalPosition: String?,
  val beam_name: String?,
  val power: Double?,
  val elevationAngle: Double?
) {
  /**
   * Prints each field on its own indented line once trimMargin removes the leading pipes.
   */
  override fun toString(): String = """
  |SatelliteWithBeamByCity [
  |  beamRegions: $beamRegions
  |  beamCountries: $beamCountries
  |  cityId: $cityId
  |  power_id: $power_id
  |  beam_id: $beam_id
  |  satellite_id: $satellite_id
  |  satellite_name: $satellite_name
  |  orbitalPosition: $orbitalPosition
  |  beam_name: $beam_name
  |  power: $power
  |  elevationAngle: $elevationAngle
  |]
  """.trimMargin()
}
