package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SearchClickListener20(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A null or non-Button view yields the title "null".
        val title = (view as? Button)?.text.toString()
        activity.showProgress(title)
        // Lookup runs on io; both consumers run on the main thread for UI work.
        val disposable = Single.create(SearchSingle20(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowResultsConsumer20(this, view), SearchErrorConsumer20(this))
        disposable.store(activity)
    }

}
