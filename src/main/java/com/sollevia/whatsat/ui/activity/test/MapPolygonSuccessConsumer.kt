/*
 * Ends the progress display and shows the map polygons, which arrive as strings, titled with the
 * tapped button's text or "null" if the view is not a Button.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import io.reactivex.functions.Consumer

internal class MapPolygonSuccessConsumer(
    private val listener: MapPolygonSearchClickListener,
    private val clickedView: View
) : Consumer<List<String>> {

    override fun accept(data: List<String>) {
        listener.activity.hideProgressWithTimer()
        listener.activity.showTestLayoutData(
            data,
            (clickedView as? Button)?.text.toString()
        )
    }
}
