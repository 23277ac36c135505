/*
 * Runs the location and satellite search queries on dbProvider.db.dataQueries and returns each
 * result as a list. Countries are found by region ids and cities by country ids. The three
 * satellite searches take acronyms or names and drop rows whose beam coverage columns are null or
 * empty.
 */
package com.jetbrains.handson.mpp.mobile

import com.sollevia.whatsat.db.SatelliteWithBeamByCity
import com.sollevia.whatsat.db.SatelliteWithBeamByCountry
import com.sollevia.whatsat.db.SatelliteWithBeamByRegion

class LocationSearchRepository(private val dbProvider: DbProvider) {

    fun getAllRegions() = dbProvider.db.dataQueries.selectAllRegion().executeAsList()

    fun getCountriesByRegion(regionIds: List<Long>) =
        dbProvider.db.dataQueries.selectCountriesByRegion(regionIds).executeAsList()

    fun getCitiesByCountry(countryIds: List<Long>) =
        dbProvider.db.dataQueries.selectCitiesByCountry(countryIds).executeAsList()

    fun searchSatellitesByRegions(regionAcronyms: List<String>): List<SatelliteWithBeamByRegion> {
        return dbProvider.db.dataQueries.satelliteWithBeamByRegion(regionAcronyms).executeAsList()
            .filter { !it.beamRegions.isNullOrEmpty() }
    }

    fun searchSatellitesByCountries(countryNames: List<String>): List<SatelliteWithBeamByCountry> {
        // Unlike the region search, a row is kept only when both beamCountries and beamRegions are
        // non-empty.
        return dbProvider.db.dataQueries.satelliteWithBeamByCountry(countryNames).executeAsList()
            .filter { !it.beamCountries.isNullOrEmpty() && !it.beamRegions.isNullOrEmpty() }
    }

    fun searchSatellitesByCities(
        cityNames: List<String>,
        power: Double,
        elevationAngle: Double
    ): List<SatelliteWithBeamByCity> {
        // power and elevationAngle go to the query unchanged, followed by the same two-column
        // filter as the country search.
        return dbProvider.db.dataQueries.satelliteWithBeamByCity(cityNames, power, elevationAngle)
            .executeAsList().filter { !it.beamCountries.isNullOrEmpty() && !it.beamRegions.isNullOrEmpty() }
    }
}
