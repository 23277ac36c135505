/*
 * Shared string constants: action or message keys for sync, cache clearing and navigation, plus
 * default elevation angle and power level values with their display suffixes.
 */
package com.sollevia.whatsat.application

class Constants {
    companion object {
        const val START_SYNC = "START_SYNC"
        const val CLEAR_CACHED_DATA = "CLEAR_CACHED_DATA"
        const val START_SYNC_WITH_MOBILE_DATA = "START_SYNC_WITH_MOBILE_DATA"
        const val REPLACE_DATA = "REPLACE_DATA"
        const val NAVIGATE_TO_MAIN = "NAVIGATE_TO_MAIN"
        const val NAVIGATE_TO_SYNC = "NAVIGATE_TO_SYNC"

        const val DEFAULT_ELEVATION_ANGLE = "10"
        const val DEFAULT_ELEVATION_ANGLE_SIGN = "°"
        const val DEFAULT_POWER_LEVEL = "32"
        const val DEFAULT_POWER_LEVEL_SIGN = " dbw"
    }
}
