/*
 * Shows beam results on the main thread: it ends the progress display, turns each Beam into its
 * toString() text, and shows the list under the tapped button's label.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.db.Beam
import io.reactivex.functions.Consumer

internal class BeamSearchSuccessConsumer(
    private val listener: BeamSearchClickListener,
    private val clickedView: View
) : Consumer<List<Beam>> {

    override fun accept(data: List<Beam>) {
        listener.activity.hideProgressWithTimer()
        listener.activity.showTestLayoutData(
            data.map { it.toString() },
            (clickedView as? Button)?.text.toString()
        )
    }
}
