/*
 * Looks up one satellite by id, the beams of a satellite and the map polygons of a beam, all
 * through dbProvider.db.dataQueries.
 */
package com.jetbrains.handson.mpp.mobile

import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.db.MapPolygon

class SatelliteDetailsRepository(private val dbProvider: DbProvider) {

    /**
     * Returns null when no row has this id.
     */
    fun getSatelliteById(id: Long) = dbProvider.db.dataQueries.selectSatelliteById(id).executeAsOneOrNull()

    fun getBeamsForSatellite(satelliteId: Long): List<Beam> =
        dbProvider.db.dataQueries.selectBeamsForSatellite(satelliteId).executeAsList()

    fun getMapPolygonsForBeam(beamId: Long): List<MapPolygon> =
        dbProvider.db.dataQueries.selectMapPolygonsForBeam(beamId).executeAsList()
}
