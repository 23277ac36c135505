/*
 * Wraps the blocking beam lookup for one satellite in a Single, so the lookup runs only when
 * something subscribes, on whatever scheduler that caller chooses.
 */
package com.sollevia.whatsat.ui.activity.satellitemap

import com.jetbrains.handson.mpp.mobile.SearchService
import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.util.Logger

import io.reactivex.Single

import javax.inject.Inject

class SatelliteMapActivityModel @Inject constructor(private val searchService: SearchService,
                                                    private val logger: Logger) {

    fun loadBeams(satelliteId: Long): Single<List<Beam>> {
        return Single.create {
            try {
                it.onSuccess(searchService.getBeamsForSatellite(satelliteId))
            } catch (ex: Exception) {
                logger.error(ex)
                // tryOnError is used so an error raised after the subscriber has disposed is
                // dropped rather than rethrown as undeliverable.
                it.tryOnError(ex)
            }
        }
    }
}
