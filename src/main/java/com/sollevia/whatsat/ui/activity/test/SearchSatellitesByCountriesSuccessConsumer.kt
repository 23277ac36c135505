/*
 * Receives the countries-search results on the main thread. It ends the progress and passes each
 * result's toString to showTestLayoutData, titled with the clicked button's text.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.jetbrains.handson.mpp.mobile.SatelliteWithBeam
import io.reactivex.functions.Consumer

internal class SearchSatellitesByCountriesSuccessConsumer(
        private val listener: SearchSatellitesByCountriesClickListener,
        private val view: View?
) : Consumer<List<SatelliteWithBeam>> {

    @Throws(Exception::class)
    override fun accept(t: List<SatelliteWithBeam>) {
        listener.activity.run {
            hideProgressWithTimer()
            showTestLayoutData(t.map { it.toString() }, (view as? Button)?.text.toString())
        }
    }

}
