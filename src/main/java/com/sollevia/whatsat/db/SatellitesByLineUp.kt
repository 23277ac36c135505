/*
 * Immutable record describing a channel on a satellite beam, with its package, language, theme,
 * resolution, encryption and tuning values; only sr is non-null.
 */
package com.sollevia.whatsat.db

data class SatellitesByLineUp(
  val satelliteId: Long?,
  val channelName: String?,
  val package_: String?,
  val name: String?,
  val beamName: String?,
  val orbitalPosition: String?,
  val language: String?,
  val theme: String?,
  val resolution: String?,
  val encryption: Long?,
  val frequency: String?,
  val sr: String
) {
  /**
   * After trimMargin, each field prints on its own indented line, and null values appear as the
   * text null.
   */
  override fun toString(): String = """
  |SatellitesByLineUp [
  |  satelliteId: $satelliteId
  |  channelName: $channelName
  |  package_: $package_
  |  name: $name
  |  beamName: $beamName
  |  orbitalPosition: $orbitalPosition
  |  language: $language
  |  theme: $theme
  |  resolution: $resolution
  |  encryption: $encryption
  |  frequency: $frequency
  |  sr: $sr
  |]
  """.trimMargin()
}
