/*
 * Runs on the main thread after loading the languages fails: ends the progress, prints the trace
 * and shows a long "Data search failed" toast.
 */
package com.sollevia.whatsat.ui.activity.test

import android.widget.Toast
import io.reactivex.functions.Consumer

internal class UniqueLanguagesErrorConsumer(private val listener: UniqueLanguagesClickListener) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        listener.activity.hideProgressWithTimer()
        e.printStackTrace()
        Toast.makeText(listener.activity, "Data search failed", Toast.LENGTH_LONG).show()
    }
}
