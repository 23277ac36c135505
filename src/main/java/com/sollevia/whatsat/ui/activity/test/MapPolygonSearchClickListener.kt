/*
 * Runs a map polygon lookup per tap: MapPolygonSearchSource runs on the io scheduler, and the map
 * polygon consumers receive the outcome on the main thread.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class MapPolygonSearchClickListener(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // The progress label is the button text, or "null" when the tapped view is not a Button.
        activity.showProgress((v as? Button)?.text.toString())
        Single.create(MapPolygonSearchSource(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MapPolygonSuccessConsumer(this, v), MapPolygonErrorConsumer(this))
            .store(activity)
    }
}
