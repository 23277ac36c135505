/*
 * Enumerates the ten sort keys available for line-up listings.
 */
package com.sollevia.whatsat.enums

enum class LineupSort {
    CHANNEL_NAME,
    PACKAGE,
    SATELLITE,
    BEAM,
    ORBITAL_POSITION,
    LANGUAGE,
    THEME,
    RESOLUTION,
    ENCRYPTION,
    TECH_INFO
}
