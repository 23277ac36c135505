package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SearchClickListener19(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Null or non-Button views give the title "null".
        val title = (view as? Button)?.text.toString()
        activity.showProgress(title)
        // The query runs on io; both consumers run on the main thread to touch views.
        val disposable = Single.create(SearchSingle19(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowResultsConsumer19(this, view), SearchErrorConsumer19(this))
        disposable.store(activity)
    }

}
