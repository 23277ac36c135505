/*
 * Groups three mutable lists of map Points into one serializable value, each empty by default.
 */
package com.sollevia.whatsat.model

import com.mapbox.geojson.Point
import java.io.Serializable

data class SatelliteCircle(
    val firstCircle: MutableList<Point> = mutableListOf(),
    val secondCircle: MutableList<Point> = mutableListOf(),
    val thirdCircle: MutableList<Point> = mutableListOf()
) : Serializable
