/*
 * Ends progress and shows each Satellite as its toString() text, titled with the tapped button's
 * label; a view that is not a Button gives the title "null".
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.db.Satellite
import io.reactivex.functions.Consumer

internal class SatelliteSuccessConsumer(
    private val listener: SatelliteClickListener,
    private val clickedView: View
) : Consumer<List<Satellite>> {

    override fun accept(data: List<Satellite>) {
        listener.activity.hideProgressWithTimer()
        listener.activity.showTestLayoutData(
            data.map { it.toString() },
            (clickedView as? Button)?.text.toString()
        )
    }
}
