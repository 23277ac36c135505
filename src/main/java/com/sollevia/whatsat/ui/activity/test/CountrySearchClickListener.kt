/*
 * Starts a country lookup on click. The query runs on the IO scheduler, and its list or error
 * comes back on the main thread to the result or error consumer.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.Button
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CountrySearchClickListener(private val activity: TestActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A view that is not a Button yields the label "null", because toString on a null receiver
        // returns that text.
        activity.showProgress((view as? Button)?.text.toString())
        Single
                .create(CountrySearchOnSubscribe(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CountrySearchResultConsumer(activity, view),
                        CountrySearchErrorConsumer(activity))
                .store(activity)
    }
}
