/*
 * Runs the API data sync through the activity's apiDataSyncService and emits the resulting
 * SyncDataModel as the Single's value.
 */
package com.sollevia.whatsat.ui.activity.test

import com.sollevia.core.exception.ApiError
import com.sollevia.core.exception.ApiException
import com.sollevia.whatsat.model.SyncDataModel
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class SyncDataSource(private val listener: SyncDataClickListener) :
    SingleOnSubscribe<SyncDataModel> {

    override fun subscribe(emitter: SingleEmitter<SyncDataModel>) {
        try {
            val data = listener.activity.apiDataSyncService.syncData()
            // A null result becomes an ApiException with DATA_SYNC_ERROR, so SyncDataErrorConsumer
            // handles it like a thrown failure.
            if (data != null) {
                emitter.onSuccess(data)
            } else {
                emitter.tryOnError(ApiException(ApiError.DATA_SYNC_ERROR))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            emitter.tryOnError(ex)
        }
    }
}
