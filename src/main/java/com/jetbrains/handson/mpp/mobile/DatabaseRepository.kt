/*
 * Replaces the whole local data set in one SQLDelight transaction: it empties eight tables, then
 * reinserts the given lists table by table. Because all of it runs inside the transaction, a
 * delete or insert that throws rolls the whole transaction back and the old data stays.
 */
package com.jetbrains.handson.mpp.mobile

import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.db.City
import com.sollevia.whatsat.db.Country
import com.sollevia.whatsat.db.Lineup
import com.sollevia.whatsat.db.MapPolygon
import com.sollevia.whatsat.db.Power
import com.sollevia.whatsat.db.Region
import com.sollevia.whatsat.db.Satellite

class DatabaseRepository(private val dbProvider: DbProvider) {

    /**
     * Callers must pass complete lists, since every table is cleared first and anything not passed
     * is gone after the call.
     */
    fun replaceAllData(
        regions: List<Region>,
        countries: List<Country>,
        cities: List<City>,
        satellites: List<Satellite>,
        beams: List<Beam>,
        mapPolygons: List<MapPolygon>,
        powers: List<Power>,
        lineups: List<Lineup>
    ) {
        // Both levels use dataQueries: transaction opens the unit of work, and apply lets the
        // delete and insert calls below be written unqualified.
        dbProvider.db.dataQueries.transaction {
            dbProvider.db.dataQueries.apply {
                log("Deleting all data...")

                // Deletes run in the reverse of the insert order below, with lineups first and
                // regions last.
                log("Deleting lineups...")
                deleteAllLineup()
                log("Deleting powers...")
                deleteAllPower()
                log("Deleting mappolygons...")
                deleteAllMapPolygon()
                log("Deleting beams...")
                deleteAllBeam()
                log("Deleting satellites...")
                deleteAllSatellite()
                log("Deleting cities...")
                deleteAllCity()
                log("Deleting countries...")
                deleteAllCountry()
                log("Deleting regions...")
                deleteAllRegion()

                // Inserts go from regions through lineups; an empty list leaves that table empty.
                log("Inserting regions...")
                regions.forEach { region ->
                    insertRegion(region)
                }

                log("Inserting countries...")
                countries.forEach { country ->
                    insertCountry(country)
                }

                log("Inserting cities...")
                cities.forEach { city ->
                    insertCity(city)
                }

                log("Inserting satellites...")
                satellites.forEach { satellite ->
                    insertSatellite(satellite)
                }

                log("Inserting beams...")
                beams.forEach { beam ->
                    insertBeam(beam)
                }

                log("Inserting mappolygons...")
                // Map polygons and powers are inserted from selected fields rather than whole
                // objects, so only those values are passed here.
                mapPolygons.forEach { mp ->
                    insertMapPolygon(mp.beamId, mp.powerLevel, mp.coordinates, mp.isUplink)
                }

                log("Inserting powers...")
                powers.forEach { power ->
                    insertPower(
                        power.satelliteId,
                        power.beamId,
                        power.cityId,
                        power.linkType,
                        power.power,
                        power.elevationAngle
                    )
                }

                log("Inserting lineups...")
                lineups.forEach { lineup ->
                    insertLineup(lineup)
                }
            }
        }
    }
}
