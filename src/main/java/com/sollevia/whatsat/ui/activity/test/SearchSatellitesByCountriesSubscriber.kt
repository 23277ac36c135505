/*
 * Runs on the listener's io thread and calls searchService.searchSatellitesByCountries with fixed
 * lists, emitting the returned satellites. A thrown Exception is printed and sent on instead.
 */
package com.sollevia.whatsat.ui.activity.test

import com.jetbrains.handson.mpp.mobile.SatelliteWithBeam
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class SearchSatellitesByCountriesSubscriber(private val listener: SearchSatellitesByCountriesClickListener) : SingleOnSubscribe<List<SatelliteWithBeam>> {

    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<List<SatelliteWithBeam>>) {
        try {
                /*
                 * Example with 2 continent codes (CEU, WEU)
                 * One country name: Germany
                 */
                emitter.onSuccess(listener.activity.searchService.searchSatellitesByCountries(arrayListOf("CEU", "WEU"), arrayListOf("Germany")))
        } catch (e: Exception) {
            e.printStackTrace()
            // tryOnError does nothing if the subscriber is already disposed, so a late failure is
            // not rethrown.
            emitter.tryOnError(e)
        }

    }
}
