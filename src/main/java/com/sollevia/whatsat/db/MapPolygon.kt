/*
 * Holds one map polygon row; coordinates stay an unparsed string and isUplink is a nullable Long,
 * not a Boolean.
 */
package com.sollevia.whatsat.db

public data class MapPolygon(
  public val id: Long,
  public val beamId: Long?,
  public val powerLevel: Double?,
  public val coordinates: String?,
  public val isUplink: Long?
) {
  override fun toString(): String = """
  |MapPolygon [
  |  id: $id
  |  beamId: $beamId
  |  powerLevel: $powerLevel
  |  coordinates: $coordinates
  |  isUplink: $isUplink
  |]
  """.trimMargin()
}
