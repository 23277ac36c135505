/*
 * Receives the country list on the main thread and hides the progress indicator. It then shows
 * each country's toString text under the clicked button's label.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.db.Country
import io.reactivex.functions.Consumer

class CountrySearchResultConsumer(
        private val activity: TestActivity,
        private val view: View?
) : Consumer<List<Country>> {
    override fun accept(countries: List<Country>?) {
        activity.hideProgressWithTimer()
        activity.showTestLayoutData(countries!!.map { it.toString() }, (view as? Button)?.text.toString())
    }
}
