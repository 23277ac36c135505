/*
 * Enumerates the four sort keys offered for location search results.
 */
package com.sollevia.whatsat.enums

enum class LocationSort {
    SATELLITE,
    ORBITAL_POSITION,
    POWER,
    ELEVATION
}
