/*
 * Runs on the main thread after a failed region fetch: it hides the progress indicator, prints the
 * stack trace and shows a long toast.
 */
package com.sollevia.whatsat.ui.activity.test

import android.widget.Toast
import io.reactivex.functions.Consumer

class RegionSearchErrorConsumer(private val activity: TestActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        activity.hideProgressWithTimer()
        error!!.printStackTrace()
        Toast.makeText(activity, "Data search failed", Toast.LENGTH_LONG).show()
    }
}
