/*
 * Runs on a click: shows progress titled with the button's text, runs the line-up search on an io
 * thread and delivers its strings or error on the main thread, passing the Disposable to store.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SearchSatellitesByLineUpClickListener(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.showProgress((view as? Button)?.text.toString())
        Single.create(SearchSatellitesByLineUpSingle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchSatellitesByLineUpResultsConsumer(this, view), SearchSatellitesByLineUpErrorConsumer(this))
                .store(activity)
    }

}
