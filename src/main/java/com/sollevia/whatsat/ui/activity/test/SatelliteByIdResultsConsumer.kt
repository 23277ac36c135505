/*
 * Receives the found Satellite on the main thread, ends the progress and shows the Satellite's
 * toString as a one-item list, titled with the clicked button's text.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.db.Satellite
import io.reactivex.functions.Consumer

internal class SatelliteByIdResultsConsumer(private val listener: SatelliteByIdClickListener, private val view: View?) : Consumer<Satellite> {

    override fun accept(responseData: Satellite) {
        listener.activity.hideProgressWithTimer()
        listener.activity.showTestLayoutData(arrayListOf(responseData.toString()), (view as? Button)?.text.toString())
    }
}
