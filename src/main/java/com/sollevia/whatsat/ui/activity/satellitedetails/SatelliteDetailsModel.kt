/*
 * Wraps the blocking satellite and beam lookups of SearchService in RxJava Singles for the details
 * screen. Each Single runs its lookup when subscribed, emits the result once, and on an exception
 * logs it and passes it on as the Single's error.
 */
package com.sollevia.whatsat.ui.activity.satellitedetails

import com.jetbrains.handson.mpp.mobile.SearchService
import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.db.Satellite
import com.sollevia.whatsat.model.OptionalData
import com.sollevia.whatsat.util.Logger
import io.reactivex.Single
import javax.inject.Inject

class SatelliteDetailsModel @Inject constructor(private val searchService: SearchService,
                                                private val logger: Logger) {

    fun loadSatellite(satelliteId: Long): Single<OptionalData<Satellite>> {
        return Single.create {
            try {
                it.onSuccess(OptionalData(searchService.getSatelliteById(satelliteId)))
            } catch (throwable: Exception) {
                logger.error(throwable)
                // tryOnError is used so that an error arriving after the subscriber has disposed
                // is dropped instead of going to the global RxJava error handler.
                it.tryOnError(throwable)
            }
        }
    }

    fun loadBeams(satelliteId: Long): Single<List<Beam>> {
        return Single.create {
            try {
                it.onSuccess(searchService.getBeamsForSatellite(satelliteId))
            } catch (throwable: Exception) {
                logger.error(throwable)
                it.tryOnError(throwable)
            }
        }
    }

}
