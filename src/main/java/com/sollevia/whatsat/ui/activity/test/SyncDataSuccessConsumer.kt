/*
 * Hands a successful sync result to the activity's refreshData on the main thread.
 */
package com.sollevia.whatsat.ui.activity.test

import com.sollevia.whatsat.model.SyncDataModel
import io.reactivex.functions.Consumer

internal class SyncDataSuccessConsumer(private val listener: SyncDataClickListener) :
    Consumer<SyncDataModel> {

    override fun accept(data: SyncDataModel) {
        listener.activity.refreshData(data)
    }
}
