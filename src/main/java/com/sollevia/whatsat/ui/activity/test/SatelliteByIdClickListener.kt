/*
 * Runs on a click: shows progress titled with the button's text, then does the satellite-by-id
 * lookup on an io thread and hands its result or error to the two consumers on the main thread.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SatelliteByIdClickListener(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // If the view is not a Button, the title becomes the text "null", because toString is
        // called on a null value.
        activity.showProgress((view as? Button)?.text.toString())
        Single.create(SatelliteByIdSingle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SatelliteByIdResultsConsumer(this, view), SatelliteByIdErrorConsumer(this))
                .store(activity)
    }

}
