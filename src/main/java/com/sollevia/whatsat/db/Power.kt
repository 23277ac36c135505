/*
 * Holds one power row linking nullable satellite, beam and city ids with a link type, power and
 * elevation angle; toString prints each field on its own line.
 */
package com.sollevia.whatsat.db

public data class Power(
  public val id: Long,
  public val satelliteId: Long?,
  public val beamId: Long?,
  public val cityId: Long?,
  public val linkType: String?,
  public val power: Double?,
  public val elevationAngle: Double?
) {
  override fun toString(): String = """
  |Power [
  |  id: $id
  |  satelliteId: $satelliteId
  |  beamId: $beamId
  |  cityId: $cityId
  |  linkType: $linkType
  |  power: $power
  |  elevationAngle: $elevationAngle
  |]
  """.trimMargin()
}
