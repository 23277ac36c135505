/*
 * Wraps the blocking SearchService lineup query in an RxJava Single, so the caller decides which
 * threads run it. The seven filter lists pass through unchanged, and the AvailableLineUpOptions
 * result is emitted once per subscription.
 */
package com.sollevia.whatsat.ui.fragment.lineupsearch

import com.jetbrains.handson.mpp.mobile.AvailableLineUpOptions
import com.jetbrains.handson.mpp.mobile.SearchService
import com.sollevia.whatsat.util.Logger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject

class LineupSearchModel @Inject constructor(private val searchService: SearchService, private val logger: Logger) {

    fun loadData(
        channelNames: List<String>,
        packages: List<String>,
        satelliteIds: List<Long>,
        languages: List<String>,
        resolutions: List<String>,
        isEncrypted: List<Boolean>,
        themes: List<String>
    ): Single<AvailableLineUpOptions> =
        Single.create { emitter: SingleEmitter<AvailableLineUpOptions> ->
            try {
                emitter.onSuccess(
                    searchService.getAvailableLineUpOptions(
                        channelNames, packages, satelliteIds, languages, resolutions, isEncrypted, themes
                    )
                )
            } catch (e: Exception) {
                logger.error(e)
                // tryOnError drops an error that arrives after the Single has been disposed
                // instead of sending it to the global RxJava error handler. The exception is
                // logged first in either case.
                emitter.tryOnError(e)
            }
        }

}
