/*
 * Pairs each of the nine screen identifiers with the readable name held in screenName.
 */
package com.sollevia.whatsat.enums

enum class ScreenNameEnum(val screenName: String) {
    SYNC("Synchronization"),
    HOME("Home"),
    SAT_SEARCH("Satellite Search"),
    GEO_SEARCH("Geographical Search"),
    LINEUP_SEARCH("Channel Line-Up Search"),
    SAT_DETAILS("Satellite Details"),
    SAT_MAP("Satellite Map"),
    GEO_RESULTS("Geographical Results"),
    LINEUP_RESULTS("Channel Line-Up Results")
}
