package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SearchClickListener17(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Null or non-Button views give the title "null", from toString on null text.
        val title = (view as? Button)?.text.toString()
        activity.showProgress(title)
        // Work runs on io, and results are delivered on the main thread for UI updates.
        val disposable = Single.create(SearchSingle17(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowResultsConsumer17(this, view), SearchErrorConsumer17(this))
        disposable.store(activity)
    }

}
