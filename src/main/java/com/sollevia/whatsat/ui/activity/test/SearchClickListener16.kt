package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SearchClickListener16(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A null or non-Button view yields the title "null".
        val title = (view as? Button)?.text.toString()
        activity.showProgress(title)
        // Search runs on io; both consumers run on the main thread to touch views.
        val disposable = Single.create(SearchSingle16(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowResultsConsumer16(this, view), SearchErrorConsumer16(this))
        disposable.store(activity)
    }

}
