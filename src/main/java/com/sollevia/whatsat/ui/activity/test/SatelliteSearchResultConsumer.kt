/*
 * Receives the satellite list on the main thread and hides the progress indicator. It shows each
 * satellite's toString text under the clicked button's label.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.db.Satellite
import io.reactivex.functions.Consumer

class SatelliteSearchResultConsumer(
        private val activity: TestActivity,
        private val view: View?
) : Consumer<List<Satellite>> {
    override fun accept(satellites: List<Satellite>?) {
        activity.hideProgressWithTimer()
        activity.showTestLayoutData(satellites!!.map { it.toString() }, (view as? Button)?.text.toString())
    }
}
