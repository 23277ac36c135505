package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SearchClickListener18(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A null or non-Button view makes the title "null".
        val title = (view as? Button)?.text.toString()
        activity.showProgress(title)
        // Searching happens on io, and both consumers run on the main thread.
        val disposable = Single.create(SearchSingle18(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowResultsConsumer18(this, view), SearchErrorConsumer18(this))
        disposable.store(activity)
    }

}
