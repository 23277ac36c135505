/*
 * Ends progress and shows the orbital position strings as received, titled with the tapped
 * button's text or "null" when the view is not a Button.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import io.reactivex.functions.Consumer

internal class OrbitalPositionSuccessConsumer(
    private val listener: OrbitalPositionClickListener,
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
