/*
 * Bundles eight mutable lists of database entities into one serializable object, each starting as
 * a new empty ArrayList.
 */
package com.sollevia.whatsat.model

import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.db.City
import com.sollevia.whatsat.db.Country
import com.sollevia.whatsat.db.Lineup
import com.sollevia.whatsat.db.MapPolygon
import com.sollevia.whatsat.db.Power
import com.sollevia.whatsat.db.Region
import com.sollevia.whatsat.db.Satellite

import java.io.Serializable

data class SyncDataModel(
        val regions: MutableList<Region> = ArrayList(),
        val countries: MutableList<Country> = ArrayList(),
        val cities: MutableList<City> = ArrayList(),
        val satellites: MutableList<Satellite> = ArrayList(),
        val beams: MutableList<Beam> = ArrayList(),
        val mapPolygons: MutableList<MapPolygon> = ArrayList(),
        val powers: MutableList<Power> = ArrayList(),
        val lineups: MutableList<Lineup> = ArrayList()
) : Serializable {

    /**
     * Returns true if any one list is empty, so seven filled lists and an empty lineups list still
     * count as empty data; the lists are mutable, so the result can change later.
     */
    fun hasEmptyData(): Boolean {
        return regions.isEmpty() || countries.isEmpty() || cities.isEmpty()
                || satellites.isEmpty() || beams.isEmpty()
                || mapPolygons.isEmpty() || powers.isEmpty() || lineups.isEmpty()
    }
}
