/*
 * Builds the map geometry for a satellite view as RxJava Singles. loadPolygons fetches a beam's
 * polygons from SearchService, parses each polygon's JSON coordinate text into Mapbox Points and
 * LatLngs, and wraps them in MapPolygonWithCoordinates. loadCircles reads three circles from a raw
 * CSV resource and shifts their longitudes by an orbit slot. Both do their work inside
 * Single.create, so nothing runs until a subscriber arrives, and both log any exception and hand
 * it to the subscriber.
 */
package com.sollevia.whatsat.ui.fragment.satellitemap

import com.jetbrains.handson.mpp.mobile.SearchService
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.sollevia.whatsat.R
import com.sollevia.whatsat.application.WhatsatApplication
import com.sollevia.whatsat.model.MapPolygonWithCoordinates
import com.sollevia.whatsat.model.SatelliteCircle
import com.sollevia.whatsat.util.Logger

import de.siegmar.fastcsv.reader.CsvReader

import io.reactivex.Single

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

import javax.inject.Inject

import org.json.JSONArray

class SatelliteMapModel @Inject constructor(
    private val searchService: SearchService,
    private val logger: Logger
) {

    /**
     * Emits one list with one entry per stored polygon, in the order the service returns them; a
     * polygon whose coordinates are null still gets an entry, with empty point and LatLng lists.
     */
    fun loadPolygons(beamId: Long, isUplink: Long): Single<List<MapPolygonWithCoordinates>> = Single.create {

        try {
            val mapPolygonsForBeam = searchService.getMapPolygonsForBeam(beamId)

            val polygons = ArrayList<MapPolygonWithCoordinates>()

            mapPolygonsForBeam.forEach { polygonOriginal ->

                val pointsFinal = mutableListOf<List<Point>>()
                val latLngsFinal = mutableListOf<LatLng>()

                val coordinatesInitial = polygonOriginal.coordinates

                if (coordinatesInitial != null) {
                    val pointsInitial = mutableListOf<Point>()

                    // Each element is a [latitude, longitude] pair; for example "[[10.5,20.0]]"
                    // yields Point.fromLngLat(20.0, 10.5) and LatLng(10.5, 20.0), since Point
                    // takes longitude first.
                    val pointsJson = JSONArray(coordinatesInitial)



                    for (pointsIndex in 0 until pointsJson.length()) {
                        // Each element is parsed again from its string form, so an element that is
                        // not an array throws JSONException and the whole Single fails.
                        val coordJson = JSONArray(pointsJson.get(pointsIndex).toString())

                        // Entries of any other length are skipped without error, so the output can
                        // hold fewer points than the JSON does.
                        if (coordJson.length() == 2) {
                            pointsInitial.add(
                                Point.fromLngLat(
                                    coordJson.get(1).toString().toDouble(),
                                    coordJson.get(0).toString().toDouble()
                                )
                            )
                            latLngsFinal.add(
                                LatLng(
                                    coordJson.get(0).toString().toDouble(),
                                    coordJson.get(1).toString().toDouble()
                                )
                            )
                        }
                    }
                    // All pairs of a polygon form a single ring, so the nested list holds at most
                    // one list of points.
                    pointsFinal.add(pointsInitial)
                }

                polygons.add(
                    MapPolygonWithCoordinates(
                        polygonOriginal.id,
                        polygonOriginal.beamId,
                        polygonOriginal.powerLevel,
                        pointsFinal,
                        latLngsFinal,
                        polygonOriginal.isUplink
                    )
                )
            }

            it.onSuccess(polygons)
        } catch (error: Exception) {
            logger.error(error)
            it.tryOnError(error)
        }
    }

    /**
     * The six CSV rows hold latitude and longitude rows for three circles; a file with fewer than
     * six rows throws and the Single emits an error.
     */
    fun loadCircles(is360: Boolean, originalOrbitSlot: Double): Single<SatelliteCircle> = Single.create {

        var inputStream: InputStream? = null
        var bufferedReader: BufferedReader? = null

        try {
            // For example, slot 13.0 with is360 true gives 373.0, which is added to every
            // longitude of all three circles.
            val orbitSlot: Double = originalOrbitSlot + (if (is360) 360 else 0)
            val csvReader = CsvReader()

            inputStream = WhatsatApplication.applicationContext().resources.openRawResource(R.raw.circles)

            bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))

            val satelliteCircle = SatelliteCircle()
            val csvContainer = csvReader.read(bufferedReader)

            //First Satellite circle
            val satelliteAxialLatitudes = csvContainer.rows[0].fields.filter { e -> !e.isNullOrEmpty() }.map { e -> (e ?: "0").toDouble() }
            // Empty fields are dropped before parsing, so a latitude row and its longitude row
            // line up only if their gaps sit at the same positions; a non-numeric field throws
            // NumberFormatException.
            val satelliteAxialLongitudes = csvContainer.rows[1].fields.filter { e -> !e.isNullOrEmpty() }.map { e -> (e ?: "0").toDouble() }

            //Second Satellite circle
            val satelliteAxialLatitudes2 = csvContainer.rows[2].fields.filter { e -> !e.isNullOrEmpty() }.map { e -> (e ?: "0").toDouble() }
            val satelliteAxialLongitudes2 = csvContainer.rows[3].fields.filter { e -> !e.isNullOrEmpty() }.map { e -> (e ?: "0").toDouble() }

            //Third Satellite circle
            val satelliteAxialLatitudes3 = csvContainer.rows[4].fields.filter { e -> !e.isNullOrEmpty() }.map { e -> (e ?: "0").toDouble() }
            val satelliteAxialLongitudes3 = csvContainer.rows[5].fields.filter { e -> !e.isNullOrEmpty() }.map { e -> (e ?: "0").toDouble() }

            // Iteration follows the latitude count, so a shorter longitude row throws
            // IndexOutOfBoundsException and extra longitudes are ignored.
            for (index in satelliteAxialLatitudes.indices) {
                val point = Point.fromLngLat(satelliteAxialLongitudes[index] + orbitSlot, satelliteAxialLatitudes[index])
                satelliteCircle.firstCircle.add(point)
            }

            for (index in satelliteAxialLatitudes2.indices) {
                val point = Point.fromLngLat(satelliteAxialLongitudes2[index] + orbitSlot, satelliteAxialLatitudes2[index])
                satelliteCircle.secondCircle.add(point)
            }

            for (index in satelliteAxialLatitudes3.indices) {
                val point = Point.fromLngLat(satelliteAxialLongitudes3[index] + orbitSlot, satelliteAxialLatitudes3[index])
                satelliteCircle.thirdCircle.add(point)
            }

            inputStream.close()
            bufferedReader.close()

            it.onSuccess(satelliteCircle)
        } catch (error: Exception) {
            // Either stream can still be null if the failure came before it was opened, hence the
            // safe calls.
            inputStream?.close()
            bufferedReader?.close()

            logger.error(error)
            // tryOnError delivers the error only while the subscriber is not disposed, instead of
            // routing it to the global RxJava error handler.
            it.tryOnError(error)
        }
    }
}
