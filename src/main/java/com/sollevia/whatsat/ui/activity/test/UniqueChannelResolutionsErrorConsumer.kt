/*
 * Runs on the main thread when loading the resolutions fails: ends the progress, prints the trace
 * and shows a long "Data search failed" toast.
 */
package com.sollevia.whatsat.ui.activity.test

import android.widget.Toast
import io.reactivex.functions.Consumer

internal class UniqueChannelResolutionsErrorConsumer(private val listener: UniqueChannelResolutionsClickListener) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        listener.activity.hideProgressWithTimer()
        e.printStackTrace()
        Toast.makeText(listener.activity, "Data search failed", Toast.LENGTH_LONG).show()
    }
}
