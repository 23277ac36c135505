/*
 * Receives the unique packages on the main thread, ends the progress and shows the list as
 * returned, titled with the clicked button's text.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import io.reactivex.functions.Consumer

internal class UniquePackagesSuccessConsumer(
        private val listener: UniquePackagesClickListener,
        private val view: View?
) : Consumer<List<String>> {

    @Throws(Exception::class)
    override fun accept(t: List<String>) {
        listener.activity.run {
            hideProgressWithTimer()
            showTestLayoutData(t, (view as? Button)?.text.toString())
        }
    }

}
