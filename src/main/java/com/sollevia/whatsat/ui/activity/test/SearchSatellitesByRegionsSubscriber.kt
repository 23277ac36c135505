/*
 * Queries the activity's search service for satellites in two fixed regions and emits the result,
 * or the exception, through the Single's emitter.
 */
package com.sollevia.whatsat.ui.activity.test

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class SearchSatellitesByRegionsSubscriber<T>(val activity: TestActivity) :
        SingleOnSubscribe<T> {

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: SingleEmitter<T>) {
        try {
            emitter.onSuccess(activity.searchService.searchSatellitesByRegions(arrayListOf("CEU", "WEU")) as T)
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.tryOnError(e)
        }
    }

}
