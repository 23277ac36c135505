/*
 * Pairs an optional list of beam map polygons with an optional frequency string.
 */
package com.sollevia.whatsat.model

import com.sollevia.whatsat.db.MapPolygon

import java.io.Serializable

data class LinkData(val mapPolygons: List<MapPolygon>? = null,
                    val frequency: String? = null) : Serializable
