/*
 * Handles a failed beam lookup on the main thread by ending the progress display, printing the
 * stack trace and showing a long toast.
 */
package com.sollevia.whatsat.ui.activity.test

import android.widget.Toast
import io.reactivex.functions.Consumer

internal class BeamSearchErrorConsumer(private val listener: BeamSearchClickListener) :
    Consumer<Throwable> {

    override fun accept(error: Throwable) {
        listener.activity.hideProgressWithTimer()
        error.printStackTrace()
        Toast.makeText(listener.activity, "Data search failed", Toast.LENGTH_LONG).show()
    }
}
