/*
 * Runs on a click: shows progress, then searches satellites by cities on an io thread. Results and
 * errors go to the matching consumers on the main thread, and the subscription's Disposable is
 * passed to store together with the activity.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SearchSatellitesByCitiesClickListener(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.run {
            showProgress((view as? Button)?.text.toString())

            // Inside run, this is the activity, so the labelled this@ hands the listener itself to
            // each stage, while the store call below receives the activity.
            Single.create(SearchSatellitesByCitiesSubscriber(this@SearchSatellitesByCitiesClickListener))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            SearchSatellitesByCitiesSuccessConsumer(this@SearchSatellitesByCitiesClickListener, view),
                            SearchSatellitesByCitiesErrorConsumer(this@SearchSatellitesByCitiesClickListener))
                    .store(this)

        }

    }

}
