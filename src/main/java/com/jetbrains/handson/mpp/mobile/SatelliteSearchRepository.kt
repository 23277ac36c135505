/*
 * Reads orbital positions and satellites through dbProvider.db.dataQueries, and can limit
 * satellites to a list of position strings.
 */
package com.jetbrains.handson.mpp.mobile

class SatelliteSearchRepository(private val dbProvider: DbProvider) {

    fun getAllOrbitalPositions(): List<String> {
        return dbProvider.db.dataQueries.selectAllOrbitalPositions()
            .executeAsList()
            .filter { !it.orbitalPosition.isNullOrEmpty() }
            .map { it.orbitalPosition ?: "" }
            .sortedBy {
                // Sorts by the number left after removing the °E or °W suffix, so "13.0°E" and
                // "13.0°W" both sort as 13.0. Any other text makes toFloat throw.
                it.replace("°E", "")
                    .replace("°W", "")
                    .trim()
                    .toFloat()
            }
    }

    fun getAllSatellites() = dbProvider.db.dataQueries.selectAllSatellite().executeAsList()

    fun getSatellitesByOrbitalPositions(orbitalPositions: List<String>) =
        dbProvider.db.dataQueries.selectSatellitesByOrbitalPositions(orbitalPositions).executeAsList()
}
