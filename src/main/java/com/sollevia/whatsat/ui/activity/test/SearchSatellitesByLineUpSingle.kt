/*
 * Runs on the listener's io thread and calls searchSatellitesByLineUp with seven fixed lists, the
 * sixth of them empty. It emits each result as its toString, or logs and forwards any Exception.
 */
package com.sollevia.whatsat.ui.activity.test

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class SearchSatellitesByLineUpSingle(private val listener: SearchSatellitesByLineUpClickListener) : SingleOnSubscribe<List<String?>> {

    override fun subscribe(emitter: SingleEmitter<List<String?>>) {
        try {
            // The toString map turns the results into the List<String?> that the results consumer
            // expects.
            emitter.onSuccess(listener.activity.searchService.searchSatellitesByLineUp(arrayListOf("RTA", "RTNC"), arrayListOf("OQAAB", "Congo-Kinshasa mux"),
                    arrayListOf(167L, 151L), arrayListOf("Farsi", "French", "Croatian"),
                    arrayListOf("SD"), ArrayList(), arrayListOf("General")).map { it.toString() })
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.tryOnError(e)
        }
    }
}
