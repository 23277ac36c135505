/*
 * Answers satellite, location and channel-lineup searches over the database behind dbProvider.
 * Most methods build a fresh repository on each call and return its result, so nothing but
 * dbProvider is shared and calls can come in any order. The three location searches fetch rows
 * from a repository, group them by beam_id, keep one matching row per beam, and turn each group
 * into a SatelliteWithBeam whose power and elevation ranges span the whole group. The lineup
 * search loads every lineup row and narrows the list in memory, and getAvailableLineUpOptions uses
 * that narrowed list to work out which choices are still left for each filter.
 */
package com.jetbrains.handson.mpp.mobile

import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.db.City
import com.sollevia.whatsat.db.Country
import com.sollevia.whatsat.db.MapPolygon
import com.sollevia.whatsat.db.Region
import com.sollevia.whatsat.db.Satellite
import com.sollevia.whatsat.db.SatelliteWithBeamByCity
import com.sollevia.whatsat.db.SatelliteWithBeamByCountry
import com.sollevia.whatsat.db.SatelliteWithBeamByRegion
import com.sollevia.whatsat.db.SatellitesByLineUp
import kotlin.math.ceil

/**
 * Holds no state of its own apart from dbProvider; each method opens its own repository, so a
 * method never reuses a repository from an earlier call.
 */
class SearchService(private val dbProvider: DbProvider) {
    /**
     * Passes straight through to GeneralRepository; the result depends only on what that
     * repository reports.
     */
    fun doesDbContainData(): Boolean {
        val repository = GeneralRepository(dbProvider)
        return repository.doesDbContainData()
    }

    fun getAllOrbitalPositions(): List<String> {
        val repository = SatelliteSearchRepository(dbProvider)
        return repository.getAllOrbitalPositions()
    }

    fun getAllSatellites(): List<Satellite> {
        val repository = SatelliteSearchRepository(dbProvider)
        return repository.getAllSatellites()
    }

    /**
     * The matching of orbital position strings is done entirely by the repository; nothing is
     * changed here.
     */
    fun getSatellitesByOrbitalPositions(orbitalPositions: List<String>): List<Satellite> {
        val repository = SatelliteSearchRepository(dbProvider)
        return repository.getSatellitesByOrbitalPositions(orbitalPositions)
    }

    fun getAllRegions(): List<Region> {
        val repository = LocationSearchRepository(dbProvider)
        return repository.getAllRegions()
    }

    fun getCountriesByRegion(regionIds: List<Long>): List<Country> {
        val repository = LocationSearchRepository(dbProvider)
        return repository.getCountriesByRegion(regionIds)
    }

    fun getCitiesByCountry(countryIds: List<Long>): List<City> {
        val repository = LocationSearchRepository(dbProvider)
        return repository.getCitiesByCountry(countryIds)
    }

    fun searchSatellitesByRegions(regionAcronyms: List<String>): List<SatelliteWithBeam> {
        log("Running query")
        val repository = LocationSearchRepository(dbProvider)
        // The repository is given only the acronyms; deciding which row represents each beam is
        // done in memory below.
        val outputData = repository.searchSatellitesByRegions(regionAcronyms)
        log("done running query, count: ${outputData.size}")
        // Logs every returned row, so the amount of logging grows with the size of the query
        // result.
        outputData.forEach {
            log("sat: ${it.satellite_name}, beam: ${it.beam_id}, ${it.beam_name}, cityId: ${it.cityId}, reg: ${it.beamRegions}, countries: ${it.beamCountries}")
        }
        // Groups rows by beam so that each beam yields at most one result; the key is typed Any?,
        // so rows with a null beam_id form a group of their own.
        val filteredBeams  = hashMapOf<Any?, MutableList<SatelliteWithBeamByRegion>>()
        log("mapping...")
        outputData.forEach {
            // Creates the group's list the first time a beam_id is seen, then appends, which keeps
            // rows in the order the query returned them.
            if (filteredBeams[it.beam_id] == null) filteredBeams[it.beam_id] = mutableListOf()
            filteredBeams[it.beam_id]?.add(it)
        }
        log("found ${filteredBeams.size} potential beams")
        log("filtering...")
        val satBeamByRegionFiltered = mutableListOf<SatelliteWithBeam?>()
        filteredBeams.values.forEach { beamList ->
            val maxPower = beamList.map { it.power ?: 0.0 }.maxOrNull()
            val minPower = beamList.map { it.power ?: 0.0 }.minOrNull()
            val maxElevation = beamList.map { it.elevationAngle ?: 0.0  }.maxOrNull()
            val minElevation = beamList.map { it.elevationAngle ?: 0.0 }.minOrNull()
            // Picks the first row that has beam, satellite and orbital data and whose beamRegions
            // text contains any requested acronym. The test is a substring check, so an empty
            // regionAcronyms list matches no row and the whole search returns an empty list.
            val firstFilteredBeam = beamList.firstOrNull {
                it.beam_name != null
                        && it.satellite_name != null
                        && it.orbitalPosition != null
                        && (it.beamRegions!!.containsString(regionAcronyms))
            }
            // Only the identity fields come from the matching row; the power and elevation ranges
            // come from every row in the group, including rows that failed the filter. Elevations
            // are rounded up, so 23.2 becomes 24.
            val mappedBeam = if (firstFilteredBeam != null) {
                SatelliteWithBeam(
                    satelliteId = firstFilteredBeam.satellite_id,
                    satelliteName = firstFilteredBeam.satellite_name!!,
                    beamName = firstFilteredBeam.beam_name!!,
                    orbitalPosition = firstFilteredBeam.orbitalPosition ?: "",
                    minPower = minPower ?: 0.0,
                    maxPower = maxPower ?: 0.0,
                    minElevationAngle = ceil(minElevation ?: 0.0).toInt(),
                    maxElevationAngle = ceil(maxElevation ?: 0.0).toInt(),
                )
            } else null
            // Beams with no matching row add null here; filterNotNull then drops them. The result
            // order follows HashMap iteration, not the query order.
            satBeamByRegionFiltered.add(mappedBeam)
        }
        val outputList = satBeamByRegionFiltered.filterNotNull()
        log("done filtering, size: ${outputList.size}")
        return outputList
    }

    fun searchSatellitesByCountries(
        regionAcronyms: List<String>,
        countryNames: List<String>
    ): List<SatelliteWithBeam> {
        log("Running query")
        val repository = LocationSearchRepository(dbProvider)
        // Only countryNames go to the repository; regionAcronyms is applied only in the in-memory
        // row selection below.
        val outputData = repository.searchSatellitesByCountries(countryNames)
        log("done running query, count: ${outputData.size}")
        outputData.forEach {
            log("sat: ${it.satellite_name}, beam: ${it.beam_id}, ${it.beam_name}, cityId: ${it.cityId}, ele-pow: ${it.elevationAngle} - ${it.power}, reg: ${it.beamRegions}, countries: ${it.beamCountries}")
        }
        val filteredBeams  = hashMapOf<Any?, MutableList<SatelliteWithBeamByCountry>>()
        log("mapping...")
        outputData.forEach {
            if (filteredBeams[it.beam_id] == null) filteredBeams[it.beam_id] = mutableListOf()
            filteredBeams[it.beam_id]?.add(it)
        }
        log("found ${filteredBeams.size} potential beams")
        log("filtering...")
        val satBeamByCountryFiltered = mutableListOf<SatelliteWithBeam?>()
        filteredBeams.values.forEach { beamList ->
            val maxPower = beamList.map { it.power ?: 0.0 }.maxOrNull()
            val minPower = beamList.map { it.power ?: 0.0 }.minOrNull()
            val maxElevation = beamList.map { it.elevationAngle ?: 0.0  }.maxOrNull()
            val minElevation = beamList.map { it.elevationAngle ?: 0.0 }.minOrNull()
            // A row must match at least one requested country and at least one requested region,
            // both by substring, so an empty list for either one rejects every row.
            val firstFilteredBeam = beamList.firstOrNull {
                it.beam_name != null
                        && it.satellite_name != null
                        && it.orbitalPosition != null
                        && (it.beamCountries!!.containsString(countryNames))
                        && (it.beamRegions!!.containsString(regionAcronyms))
            }
            val mappedBeam = if (firstFilteredBeam != null) {
                SatelliteWithBeam(
                    satelliteId = firstFilteredBeam.satellite_id,
                    satelliteName = firstFilteredBeam.satellite_name!!,
                    beamName = firstFilteredBeam.beam_name!!,
                    orbitalPosition = firstFilteredBeam.orbitalPosition ?: "",
                    minPower = minPower ?: 0.0,
                    maxPower = maxPower ?: 0.0,
                    minElevationAngle = ceil(minElevation ?: 0.0).toInt(),
                    maxElevationAngle = ceil(maxElevation ?: 0.0).toInt(),
                )
            } else null
            satBeamByCountryFiltered.add(mappedBeam)
        }
        val outputList = satBeamByCountryFiltered.filterNotNull()
        log("done filtering, size: ${outputList.size}")
        return outputList
    }

    fun searchSatellitesByCities(
        regionAcronyms: List<String>,
        countryNames: List<String>,
        cityNames: List<String>,
        power: Double,
        elevationAngle: Double
    ): List<SatelliteWithBeam> {
        log("Running query")
        val repository = LocationSearchRepository(dbProvider)
        // The repository also receives the power and elevation thresholds; the same thresholds are
        // checked again below for every row in a beam group.
        val outputData = repository.searchSatellitesByCities(cityNames, power, elevationAngle)
        log("done running query, count: ${outputData.size}")
        outputData.forEach {
            log("sat: ${it.satellite_name}, beam: ${it.beam_id}, ${it.beam_name}, cityId: ${it.cityId}, ele-pow: ${it.elevationAngle} - ${it.power}, reg: ${it.beamRegions}, countries: ${it.beamCountries}")
        }
        val filteredBeams  = hashMapOf<Any?, MutableList<SatelliteWithBeamByCity>>()
        log("mapping...")
        outputData.forEach {
            if (filteredBeams[it.beam_id] == null) filteredBeams[it.beam_id] = mutableListOf()
            filteredBeams[it.beam_id]?.add(it)
        }
        log("found ${filteredBeams.size} potential beams")
        log("filtering...")

        // Keeps a beam only if it has at least as many rows as there are requested city names and
        // every row meets both thresholds. With three city names, a beam that has two rows is
        // dropped. A null power or elevation counts as 0.0, so with any positive threshold such a
        // row removes its beam.
        val onlyBeamsWithEnoughCities = filteredBeams.filter {
            it.value.size >= cityNames.size && it.value.all { city ->
                (city.power ?: 0.0) >= power && (city.elevationAngle ?: 0.0) >= elevationAngle
            }
        }

        val satBeamByCityFiltered = mutableListOf<SatelliteWithBeam?>()
        onlyBeamsWithEnoughCities.values.forEach { beamList ->
            val maxPower = beamList.map { it.power ?: 0.0 }.maxOrNull()
            val minPower = beamList.map { it.power ?: 0.0 }.minOrNull()
            val maxElevation = beamList.map { it.elevationAngle ?: 0.0  }.maxOrNull()
            val minElevation = beamList.map { it.elevationAngle ?: 0.0 }.minOrNull()
            // Same selection as the country search; the survivors of the city and threshold filter
            // must still name a requested country and region.
            val firstFilteredBeam = beamList.firstOrNull {
                it.beam_name != null
                        && it.satellite_name != null
                        && it.orbitalPosition != null
                        && (it.beamCountries!!.containsString(countryNames))
                        && (it.beamRegions!!.containsString(regionAcronyms))
            }
            val mappedBeam = if (firstFilteredBeam != null) {
                SatelliteWithBeam(
                    satelliteId = firstFilteredBeam.satellite_id,
                    satelliteName = firstFilteredBeam.satellite_name!!,
                    beamName = firstFilteredBeam.beam_name!!,
                    orbitalPosition = firstFilteredBeam.orbitalPosition ?: "",
                    minPower = minPower ?: 0.0,
                    maxPower = maxPower ?: 0.0,
                    minElevationAngle = ceil(minElevation ?: 0.0).toInt(),
                    maxElevationAngle = ceil(maxElevation ?: 0.0).toInt(),
                )
            } else null
            satBeamByCityFiltered.add(mappedBeam)
        }
        val outputList = satBeamByCityFiltered.filterNotNull()
        log("done filtering, size: ${outputList.size}")
        return outputList
    }

    fun getUniqueChannelNames(): List<String> {
        val repository = LineupSearchRepository(dbProvider)
        return repository.getUniqueChannelNames()
    }

    fun getUniquePackages(): List<String> {
        val repository = LineupSearchRepository(dbProvider)
        return repository.getUniquePackages()
    }

    /**
     * Stored language values can be comma-separated lists, so each one is split before
     * deduplication: "fr,en" and "en" give ["en", "fr"]. The split is on bare commas, so any
     * spaces stay part of the codes.
     */
    fun getUniqueLanguages(): List<String>  {
        val repository = LineupSearchRepository(dbProvider)

        val languageList = mutableListOf<String>()
        repository.getUniqueLanguages().forEach {
            val commaSeparatedLangList = it.split(",")
            languageList.addAll(commaSeparatedLangList)
        }
        return languageList.distinct().sorted()
    }

    fun getUniqueChannelResolutions(): List<String> {
        val repository = LineupSearchRepository(dbProvider)
        return repository.getUniqueChannelResolutions()
    }

    fun getUniqueTheme(): List<String> {
        val repository = LineupSearchRepository(dbProvider)
        return repository.getUniqueTheme()
    }

    fun searchSatellitesByLineUp(
        channelNames: List<String>,
        packages: List<String>,
        satelliteIds: List<Long>,
        languages: List<String>,
        resolutions: List<String>,
        isEncrypted: List<Boolean>,
        themes: List<String>
    ): List<SatellitesByLineUp> {
        log("Running query")
        val repository = LineupSearchRepository(dbProvider)
        // The query takes no arguments and returns every lineup row; all filtering happens in
        // memory below.
        val outputData = repository.searchSatellitesByLineUp()
        log("done running query, count: ${outputData.size}")
        val outputList = mutableListOf<SatellitesByLineUp>()
        outputList.addAll(outputData)
        log("Running filtering")
        // Each filter list that is not empty narrows the result left by the previous steps, and an
        // empty list applies no constraint. A row must pass every active category and match any
        // one value within a category.
        if (channelNames.isNotEmpty()) {
            val filtered = outputList.filter { channelNames.contains(it.channelName) }
            outputList.clear()
            outputList.addAll(filtered)
        }
        if (packages.isNotEmpty()) {
            val filtered = outputList.filter { packages.contains(it.package_) }
            outputList.clear()
            outputList.addAll(filtered)
        }
        if (satelliteIds.isNotEmpty()) {
            val filtered = outputList.filter { satelliteIds.contains(it.satelliteId) }
            outputList.clear()
            outputList.addAll(filtered)
        }
        if (languages.isNotEmpty()) {
            // A row with a null or empty language is dropped; otherwise it matches if any one of
            // its comma-separated codes is in the requested list.
            val filtered = outputList.filter {
                (it.language != null && it.language!!.isNotEmpty())
                        && it.language!!.split(",").any { lang -> languages.contains(lang) }
            }
            outputList.clear()
            outputList.addAll(filtered)
        }
        if (resolutions.isNotEmpty()) {
            val filtered = outputList.filter { resolutions.contains(it.resolution) }
            outputList.clear()
            outputList.addAll(filtered)
        }
        if (isEncrypted.isNotEmpty()) {
            // Encryption is stored as a Long, so each Boolean is mapped first: true becomes 1 and
            // false becomes 0. Passing [true, false] keeps the rows whose value is 0 or 1.
            val convList = mutableListOf<Long>()
            isEncrypted.forEach {
                convList.add(if (it) 1 else 0)
            }
            val filtered = outputList.filter { convList.contains(it.encryption) }
            outputList.clear()
            outputList.addAll(filtered)
        }
        if (themes.isNotEmpty()) {
            val filtered = outputList.filter { themes.contains(it.theme) }
            outputList.clear()
            outputList.addAll(filtered)
        }

        log("done running filtering, count: ${outputList.size}")
        return outputList
    }

    /**
     * Returns null when the repository finds no satellite with this id.
     */
    fun getSatelliteById(id: Long): Satellite? {
        val repository = SatelliteDetailsRepository(dbProvider)
        return repository.getSatelliteById(id)
    }

    fun getBeamsForSatellite(satelliteId: Long): List<Beam> {
        val repository = SatelliteDetailsRepository(dbProvider)
        return repository.getBeamsForSatellite(satelliteId)
    }

    /**
     * Passes the beam id through unchanged; the polygons are whatever the repository returns for
     * it.
     */
    fun getMapPolygonsForBeam(beamId: Long): List<MapPolygon> {
        val repository = SatelliteDetailsRepository(dbProvider)
        return repository.getMapPolygonsForBeam(beamId)
    }

    /**
     * Checks whether any list entry occurs as a substring of the receiver. An empty list gives
     * false, and an empty string in the list matches any receiver.
     */
    private fun String.containsString(list: List<String>) = list.any { this.contains(it) }

    fun getAvailableLineUpOptions(
        channelNames: List<String>,
        packages: List<String>,
        satelliteIds: List<Long>,
        languages: List<String>,
        resolutions: List<String>,
        isEncrypted: List<Boolean>,
        themes: List<String>
    ): AvailableLineUpOptions {
        val out = AvailableLineUpOptions()
        // When no filter is set, the full option lists are read from the database. Listing both
        // encryption values counts as no filter because it excludes nothing.
        if (channelNames.isEmpty() &&
            packages.isEmpty() &&
            satelliteIds.isEmpty() &&
            languages.isEmpty() &&
            resolutions.isEmpty() &&
            (isEncrypted.isEmpty() || isEncrypted.size == 2) &&
            themes.isEmpty()
        ) {
            // In this branch unfilteredLanguages stays empty, so the language step at the end is
            // skipped; getUniqueLanguages has already split the comma lists.
            out.channelNames.addAll(getUniqueChannelNames())
            out.packages.addAll(getUniquePackages())
            out.satellites.addAll(getAllSatellites())
            out.languages.addAll(getUniqueLanguages())
            out.resolutions.addAll(getUniqueChannelResolutions())
            out.encryptions.addAll(mutableListOf(true, false))
            out.themes.addAll(getUniqueTheme())
        } else {
            // The current selections are applied through the lineup search, and every option
            // offered below comes from the rows that survive.
            val filteredData =
                searchSatellitesByLineUp(
                    channelNames,
                    packages,
                    satelliteIds,
                    languages,
                    resolutions,
                    isEncrypted,
                    themes
                )
            // Loaded once, outside the loop, so satellite ids from the rows can be resolved
            // without querying again for each row.
            val allSatellites = getAllSatellites()
            filteredData.forEach { item ->
                item.channelName?.let {
                    // Null and empty names are skipped, and the contains check keeps the first
                    // occurrence only, so the order follows the filtered rows.
                    if (it.isNotEmpty() && !out.channelNames.contains(it)) {
                        out.channelNames.add(it)
                    }
                }
                item.package_?.let {
                    if (it.isNotEmpty() && !out.packages.contains(it)) {
                        out.packages.add(it)
                    }
                }
                // A null id becomes 0, so rows with a null, zero or negative satellite id add no
                // satellite.
                val satelliteId = item.satelliteId ?: 0
                if (satelliteId > 0) {
                    // Satellites already in the output are skipped, so each one is added once;
                    // this relies on Satellite equality.
                    val matchingItems = allSatellites.filter {
                        item.satelliteId != null && it.id == satelliteId && !out.satellites.contains(it)
                    }
                    if (matchingItems.isNotEmpty()) {
                        out.satellites.addAll(matchingItems)
                    }
                }
                // Raw values such as "fr,en" are gathered first and split after the loop, so a
                // language code that appears inside several combined values ends up only once.
                item.language?.let {
                    if (it.isNotEmpty() && !out.unfilteredLanguages.contains(it)) {
                        out.unfilteredLanguages.add(it)
                    }
                }
                item.resolution?.let {
                    if (it.isNotEmpty() && !out.resolutions.contains(it)) {
                        out.resolutions.add(it)
                    }
                }
                // Only a stored value of exactly 1 counts as encrypted; 0, null or any other value
                // adds false, so the list holds at most two entries.
                if (!out.encryptions.contains(item.encryption == 1L)) {
                    out.encryptions.add(item.encryption == 1L)
                }
                item.theme?.let {
                    if (it.isNotEmpty() && !out.themes.contains(it)) {
                        out.themes.add(it)
                    }
                }
            }
        }
        // Splits the gathered language strings, removes duplicates, sorts them, and replaces the
        // languages list with the result.
        if (out.unfilteredLanguages.isNotEmpty()) {
            // need to do this because DB contains comma separated list of languages (fr,en for ex)
            val languageList = mutableListOf<String>()
            out.unfilteredLanguages.forEach {
                val commaSeparatedLangList = it.split(",")
                languageList.addAll(commaSeparatedLangList)
            }
            out.languages.clear()
            out.languages.addAll(languageList.distinct().sorted())
        }
        return out
    }
}
