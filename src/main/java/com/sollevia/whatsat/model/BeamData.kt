/*
 * Serializable value record describing one beam, with optional uplink and downlink link data.
 */
package com.sollevia.whatsat.model

import java.io.Serializable

/**
 * Only id is mandatory, and every other field defaults to null.
 */
data class BeamData(
    val id: Long,
    val satelliteId: Long? = null,
    val name: String? = null,
    val frequencyBand: String? = null,
    val longitude360: Boolean? = null,
    val seq: Long? = null,
    val uplink: LinkData? = null,
    val downlink: LinkData? = null,
    val regions: String? = null,
    val countries: String? = null
) : Serializable
