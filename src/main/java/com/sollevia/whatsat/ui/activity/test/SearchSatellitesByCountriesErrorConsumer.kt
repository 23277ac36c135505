/*
 * Runs on the main thread after the countries search fails: ends the progress, prints the trace
 * and shows a long "Data search failed" toast.
 */
package com.sollevia.whatsat.ui.activity.test

import android.widget.Toast
import io.reactivex.functions.Consumer

internal class SearchSatellitesByCountriesErrorConsumer(private val listener: SearchSatellitesByCountriesClickListener) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        listener.activity.run {
            hideProgressWithTimer()
            t.printStackTrace()
            Toast.makeText(this, "Data search failed", Toast.LENGTH_LONG).show()
        }

    }
}
