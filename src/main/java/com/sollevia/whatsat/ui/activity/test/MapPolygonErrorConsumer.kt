/*
 * Handles a failed map polygon lookup on the main thread: progress ends, the stack trace is
 * printed, and a long toast reports the failure.
 */
package com.sollevia.whatsat.ui.activity.test

import android.widget.Toast
import io.reactivex.functions.Consumer

internal class MapPolygonErrorConsumer(private val listener: MapPolygonSearchClickListener) :
    Consumer<Throwable> {

    override fun accept(error: Throwable) {
        listener.activity.hideProgressWithTimer()
        error.printStackTrace()
        Toast.makeText(listener.activity, "Data search failed", Toast.LENGTH_LONG).show()
    }
}
