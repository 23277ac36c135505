/*
 * Runs a satellite lookup per tap: SatelliteSource runs on the io scheduler, and the satellite
 * consumers receive the result on the main thread.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SatelliteClickListener(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Shown before subscribing, so progress is visible while the query runs.
        activity.showProgress((v as? Button)?.text.toString())
        Single.create(SatelliteSource(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SatelliteSuccessConsumer(this, v), SatelliteErrorConsumer(this))
            .store(activity)
    }
}
