/*
 * Holds one satellite record as an immutable value. Every field except id is nullable, so callers
 * must handle a missing name, position, dates or payload text. As a data class, its equality and
 * hashing compare all thirteen fields.
 */
package com.sollevia.whatsat.db

import kotlin.text.trimMargin

data class Satellite(
  val id: Long,
  val name: String?,
  val orbitalPosition: String?,
  val orbitSlot: Double?,
  val satelliteDescription: String?,
  val satelliteLaunchYear: Long?,
  val satelliteExpectedEOL: Long?,
  val satelliteCBandPayload: String?,
  val satelliteKuBandPayload: String?,
  val satelliteKaBandPayload: String?,
  val htsSupplyC: String?,
  val htsSupplyKu: String?,
  val htsSupplyKa: String?
) {
  /**
   * Builds a multi-line dump with one field per line. trimMargin strips each line up to and
   * including its leading pipe, and null fields print as the text null.
   */
  override fun toString(): String = """
  |Satellite [
  |  id: $id
  |  name: $name
  |  orbitalPosition: $orbitalPosition
  |  orbitSlot: $orbitSlot
  |  satelliteDescription: $satelliteDescription
  |  satelliteLaunchYear: $satelliteLaunchYear
  |  satelliteExpectedEOL: $satelliteExpectedEOL
  |  satelliteCBandPayload: $satelliteCBandPayload
  |  satelliteKuBandPayload: $satelliteKuBandPayload
  |  satelliteKaBandPayload: $satelliteKaBandPayload
  |  htsSupplyC: $htsSupplyC
  |  htsSupplyKu: $htsSupplyKu
  |  htsSupplyKa: $htsSupplyKa
  |]
  """.trimMargin()
}
