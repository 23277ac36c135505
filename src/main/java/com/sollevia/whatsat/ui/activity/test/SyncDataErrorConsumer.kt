/*
 * Handles a failed sync on the main thread, including a null sync result, by ending progress,
 * printing the trace and showing the toast "Loading failed".
 */
package com.sollevia.whatsat.ui.activity.test

import android.widget.Toast
import io.reactivex.functions.Consumer

internal class SyncDataErrorConsumer(private val listener: SyncDataClickListener) :
    Consumer<Throwable> {

    override fun accept(error: Throwable) {
        listener.activity.hideProgressWithTimer()
        error.printStackTrace()
        Toast.makeText(listener.activity, "Loading failed", Toast.LENGTH_LONG).show()
    }
}
