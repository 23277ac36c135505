/*
 * Receives the region list on the main thread and hides the progress indicator. It passes each
 * region's toString text, with the clicked button's label, to the activity.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.db.Region
import io.reactivex.functions.Consumer

class RegionSearchResultConsumer(
        private val activity: TestActivity,
        private val view: View?
) : Consumer<List<Region>> {
    override fun accept(regions: List<Region>?) {
        activity.hideProgressWithTimer()
        activity.showTestLayoutData(regions!!.map { it.toString() }, (view as? Button)?.text.toString())
    }
}
