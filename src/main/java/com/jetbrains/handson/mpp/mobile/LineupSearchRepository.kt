/*
 * Reads distinct filter values and satellite-by-lineup search results from the database, one query
 * per method. Each getUnique method drops null and empty values from its rows and returns the
 * remaining strings in query order.
 */
package com.jetbrains.handson.mpp.mobile

import com.sollevia.whatsat.db.SatellitesByLineUp

class LineupSearchRepository(private val dbProvider: DbProvider) {

    fun getUniqueChannelNames(): List<String> {
        return dbProvider.db.dataQueries.selectUniqueChannelNames()
            .executeAsList()
            .filter {
                // Nulls and empty strings are filtered out here, so the elvis fallback below never
                // applies and only narrows the type to String.
                !it.channelName.isNullOrEmpty()
            }.map {
                it.channelName ?: ""
            }
    }

    fun getUniquePackages(): List<String> {
        return dbProvider.db.dataQueries.selectUniquePackages()
            .executeAsList()
            .filter {
                !it.package_.isNullOrEmpty()
            }.map {
                it.package_ ?: ""
            }
    }

    fun getUniqueLanguages(): List<String> {
        return dbProvider.db.dataQueries.selectUniqueLanguages()
            .executeAsList()
            .filter {
                !it.language.isNullOrEmpty()
            }.map {
                it.language ?: ""
            }
    }

    fun getUniqueChannelResolutions(): List<String> {
        return dbProvider.db.dataQueries.selectUniqueChannelResolutions()
            .executeAsList()
            .filter {
                !it.sdHd.isNullOrEmpty()
            }.map {
                it.sdHd ?: ""
            }
    }

    /**
     * Follows the same pattern as the other unique getters, reading the theme column.
     */
    fun getUniqueTheme(): List<String> {
        return dbProvider.db.dataQueries.selectUniqueTheme()
            .executeAsList()
            .filter {
                !it.theme.isNullOrEmpty()
            }.map {
                it.theme ?: ""
            }
    }

    /**
     * Returns the query rows unfiltered, which may be an empty list.
     */
    fun searchSatellitesByLineUp(): List<SatellitesByLineUp> {
        return dbProvider.db.dataQueries.satellitesByLineUp()
            .executeAsList()
    }
}
