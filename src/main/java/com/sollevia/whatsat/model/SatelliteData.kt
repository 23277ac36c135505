/*
 * Holds one satellite's details: only id is required, and every other field may be null.
 */
package com.sollevia.whatsat.model

import java.io.Serializable

data class SatelliteData(
    val id: Long,
    val name: String?,
    val orbitalPosition: String?,
    val orbitSlot: Double?,
    val description: String?,
    val satelliteLaunchYear: Long?,
    val satelliteExpectedEOL: Long?,
    val satelliteCBandPayload: String?,
    val satelliteKuBandPayload: String?,
    val satelliteKaBandPayload: String?,
    val htsSupplyC: String?,
    val htsSupplyKu: String?,
    val htsSupplyKa: String?
) : Serializable {


    /**
     * Prints each field on its own line in declaration order, with null fields shown as the text
     * null. trimMargin drops the blank first and last lines and everything up to each leading bar.
     */
    override fun toString(): String {
        return """
  |Satellite [
  |  id: $id
  |  name: $name
  |  orbitalPosition: $orbitalPosition
  |  orbitSlot: $orbitSlot
  |  description: $description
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
}
