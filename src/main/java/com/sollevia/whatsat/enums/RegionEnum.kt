/*
 * Maps region acronyms to display names. Several acronyms share one name, as the five Asia Pacific
 * entries do.
 */
package com.sollevia.whatsat.enums

enum class RegionEnum(val regionName: String, val regionAcronym: String) {
    NAM("North America", "NAM"),
    LATAM("Latin America", "LATAM"),
    WEU("Europe", "WEU"),
    CEU("Europe", "CEU"),
    RCA("Russia/Central Asia", "RCA"),
    MENA("MENA", "MENA"),
    SSA("Africa", "SSA"),
    SA("Asia Pacific", "SA"),
    CA("Asia Pacific", "CA"),
    NEA("Asia Pacific", "NEA"),
    SEA("Asia Pacific", "SEA"),
    OP("Asia Pacific", "OP");

    companion object {
        fun getRegionName(regionAcronym: String): String {
            // Looks up by exact, case-sensitive acronym; for example "WEU" gives "Europe", while
            // an unknown acronym gives "-".
            return (values().firstOrNull { it.regionAcronym == regionAcronym })?.regionName ?: "-"
        }
    }
}
