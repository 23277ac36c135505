/*
 * Runs a beam lookup per tap: BeamSearchSource runs on the io scheduler, and the beam consumers
 * receive the result on the main thread.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class BeamSearchClickListener(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // A view that is not a Button yields the label "null", because toString() on null gives
        // that text.
        activity.showProgress((v as? Button)?.text.toString())
        Single.create(BeamSearchSource(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BeamSearchSuccessConsumer(this, v), BeamSearchErrorConsumer(this))
            .store(activity)
    }
}
