/*
 * Pairs a region name with its acronym; only regionId can be reassigned.
 */
package com.sollevia.whatsat.model

data class RegionNameAcronym(
    val regionName: String,
    val regionAcronym: String,
    var regionId: Long
)
