/*
 * Wraps a blocking lineup search in an RxJava Single. loadData passes each field of the search
 * data to searchService.searchSatellitesByLineUp, swapping every null list for an empty one, then
 * emits the result or logs and emits the caught exception. The search runs only when the Single is
 * subscribed.
 */
package com.sollevia.whatsat.ui.activity.lineupresult

import com.jetbrains.handson.mpp.mobile.SearchService
import com.sollevia.whatsat.db.SatellitesByLineUp
import com.sollevia.whatsat.model.LineUpSearchDataSerializable
import com.sollevia.whatsat.util.Logger
import io.reactivex.Single
import javax.inject.Inject

class LineupResultModel @Inject constructor(private val searchService: SearchService, private val logger: Logger) {

    fun loadData(lineupSearchData: LineUpSearchDataSerializable): Single<List<SatellitesByLineUp>> {
        return Single.create { emitter ->
            try {
                // Encryption is passed through as-is, with no default, unlike the list fields.
                val satellites = searchService.searchSatellitesByLineUp(
                        lineupSearchData.names ?: arrayListOf(),
                        lineupSearchData.packages ?: arrayListOf(),
                        lineupSearchData.satelliteIds ?: arrayListOf(),
                        lineupSearchData.languages ?: arrayListOf(),
                        lineupSearchData.resolutions ?: arrayListOf(),
                        lineupSearchData.encryption,
                        lineupSearchData.themes ?: arrayListOf()
                )
                emitter.onSuccess(satellites)
            } catch (e: Exception) {
                logger.error(e)
                // tryOnError drops the error if the subscriber is already disposed, instead of
                // routing it to the global RxJava error handler.
                emitter.tryOnError(e)
            }
        }
    }
}
