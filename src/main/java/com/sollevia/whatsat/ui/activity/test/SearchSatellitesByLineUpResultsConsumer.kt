/*
 * Receives the line-up search strings on the main thread, ends the progress and shows them
 * unchanged, titled with the clicked button's text.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import io.reactivex.functions.Consumer

internal class SearchSatellitesByLineUpResultsConsumer(private val listener: SearchSatellitesByLineUpClickListener, private val view: View?) : Consumer<List<String?>> {

    override fun accept(responseData: List<String?>) {
        listener.activity.hideProgressWithTimer()
        listener.activity.showTestLayoutData(responseData, (view as? Button)?.text.toString())
    }
}
