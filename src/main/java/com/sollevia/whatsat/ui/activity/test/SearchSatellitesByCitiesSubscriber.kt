/*
 * Runs on the io thread chosen by the listener. It asks searchService for satellites that match
 * fixed lists of one continent code, one country and five cities, plus two fixed numbers, and
 * emits the list.
 */
package com.sollevia.whatsat.ui.activity.test

import com.jetbrains.handson.mpp.mobile.SatelliteWithBeam
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class SearchSatellitesByCitiesSubscriber(private val listener: SearchSatellitesByCitiesClickListener) : SingleOnSubscribe<List<SatelliteWithBeam>> {

    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<List<SatelliteWithBeam>>) {
        try {
                emitter.onSuccess(listener.activity.searchService.searchSatellitesByCities(arrayListOf("WEU"), arrayListOf("Germany"),
                        arrayListOf("Berlin", "Cologne", "Dresden", "Hamburg", "Munich"),
                        32.0,
                        10.0))
        } catch (e: Exception) {
            e.printStackTrace()
            // tryOnError delivers the error only while the subscriber is still there, so a
            // disposed subscription drops it without throwing.
            emitter.tryOnError(e)
        }

    }
}
