/*
 * A single callback with no arguments and no result, for a click event.
 */
package com.sollevia.whatsat.interfaces

interface SatelliteDetailsMapListener  {
    fun onClick()
}
