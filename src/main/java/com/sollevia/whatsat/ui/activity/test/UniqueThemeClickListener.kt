/*
 * Runs on a click: shows progress titled with the button's text, loads the unique themes on an io
 * thread and delivers them or the error on the main thread.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class UniqueThemeClickListener(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.showProgress((view as? Button)?.text.toString())
        Single.create(UniqueThemeSingle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UniqueThemeResultsConsumer(this, view), UniqueThemeErrorConsumer(this))
                .store(activity)
    }

}
