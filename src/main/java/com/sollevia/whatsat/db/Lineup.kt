/*
 * Holds one lineup row as an immutable value with a required id; every other column is nullable,
 * so absent data stays null rather than a default.
 */
package com.sollevia.whatsat.db

public data class Lineup(
  public val id: Long,
  public val satelliteId: Long?,
  public val beamName: String?,
  public val region: String?,
  public val channelName: String?,
  public val language: String?,
  public val theme: String?,
  public val sdHd: String?,
  public val transmissionSystem: String?,
  public val transmissionMode: String?,
  public val modulation: String?,
  public val fec: String?,
  public val tpNumber: String?,
  public val frequency: String?,
  public val encrypted: Long?,
  public val tierOneChannels: Long?,
  public val package_: String?
) {
  /**
   * Builds a multi-line dump with trimMargin, which strips the leading whitespace and bar from
   * each line; null columns print as the text null.
   */
  override fun toString(): String = """
  |Lineup [
  |  id: $id
  |  satelliteId: $satelliteId
  |  beamName: $beamName
  |  region: $region
  |  channelName: $channelName
  |  language: $language
  |  theme: $theme
  |  sdHd: $sdHd
  |  transmissionSystem: $transmissionSystem
  |  transmissionMode: $transmissionMode
  |  modulation: $modulation
  |  fec: $fec
  |  tpNumber: $tpNumber
  |  frequency: $frequency
  |  encrypted: $encrypted
  |  tierOneChannels: $tierOneChannels
  |  package_: $package_
  |]
  """.trimMargin()
}
