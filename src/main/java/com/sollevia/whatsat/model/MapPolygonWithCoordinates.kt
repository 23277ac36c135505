/*
 * Carries one map polygon's beam, power level and uplink value, with its shape as nested Mapbox
 * Points and as LatLngs.
 */
package com.sollevia.whatsat.model

import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng

import java.io.Serializable

data class MapPolygonWithCoordinates(
    val id: Long,
    val beamId: Long?,
    val powerLevel: Double?,
    val coordinates: List<List<Point>> = mutableListOf(),
    val latlongs: List<LatLng> = mutableListOf(),
    val isUplink: Long?
) : Serializable
