/*
 * Starts a data sync per tap: the loading text is set, SyncDataSource runs on the io scheduler,
 * and the sync consumers receive the result on the main thread.
 */
package com.sollevia.whatsat.ui.activity.test

import android.view.View
import android.widget.TextView
import com.sollevia.whatsat.R
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SyncDataClickListener(val activity: TestActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.showProgress(null)

        // Set after showProgress(null); if no loading_text view exists, the ?. call skips the
        // assignment.
        activity.findViewById<TextView>(R.id.loading_text)?.text = "Syncing data from API:"
        Single.create(SyncDataSource(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SyncDataSuccessConsumer(this), SyncDataErrorConsumer(this))
            .store(activity)
    }
}
