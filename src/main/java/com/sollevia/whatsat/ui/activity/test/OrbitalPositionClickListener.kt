/*
 * Runs an orbital position lookup per tap: OrbitalPositionSource runs on the io scheduler, and its
 * consumers get the result on the main thread, where views may be touched.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class OrbitalPositionClickListener(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // A view that is not a Button gives the label "null".
        activity.showProgress((v as? Button)?.text.toString())
        Single.create(OrbitalPositionSource(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OrbitalPositionSuccessConsumer(this, v), OrbitalPositionErrorConsumer(this))
            .store(activity)
    }
}
