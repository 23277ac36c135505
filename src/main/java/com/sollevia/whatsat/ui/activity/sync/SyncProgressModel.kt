/*
 * Wraps blocking SyncService calls in RxJava Singles for the sync screen. There are three: a check
 * that compares the server's last sync date with the stored one, a full download of the data, and
 * a replace step that hands that data back to the service. Each Single logs a thrown exception and
 * passes it downstream with tryOnError.
 */
package com.sollevia.whatsat.ui.activity.sync

import com.sollevia.core.exception.ApiError
import com.sollevia.core.exception.ApiException
import com.sollevia.whatsat.model.OptionalData
import com.sollevia.whatsat.model.SyncDataModel
import com.sollevia.whatsat.preferences.PreferencesManager
import com.sollevia.whatsat.service.sync.SyncService
import com.sollevia.whatsat.util.Logger

import io.reactivex.Single
import io.reactivex.SingleEmitter

import javax.inject.Inject

class SyncProgressModel @Inject constructor(
	private val syncService: SyncService,
	private val logger: Logger,
	private val preferencesManager: PreferencesManager
) {

	fun checkSync(): Single<Boolean> {
		return Single.create { emitter: SingleEmitter<Boolean> ->
			try {
				val lastApiSync = syncService.performSyncCheck()
				// The server date is saved before the comparison, whatever the outcome.
				preferencesManager.saveLastApiSyncDate(lastApiSync)
				// A stored lastSync of zero means no sync has been recorded. The server date
				// becomes the baseline and no update is reported, so the very first check never
				// asks for one.
				if (preferencesManager.lastSync == 0L) {
					preferencesManager.saveLastSync(lastApiSync)
					emitter.onSuccess(false)
				} else if (lastApiSync > preferencesManager.lastSync) {
					emitter.onSuccess(true)
				} else {
					emitter.onSuccess(false)
				}
			} catch (e: Exception) {
				logger.error(e)
				emitter.tryOnError(e)
			}
		}
	}

	fun syncAllData(): Single<OptionalData<SyncDataModel>> {
		return Single.create { emitter: SingleEmitter<OptionalData<SyncDataModel>> ->
			try {
				val result: SyncDataModel? = syncService.performInitialDataSync()

				// A non-null result with empty data is turned into DATA_SYNC_ERROR. A null result
				// still succeeds, wrapped in OptionalData, so the caller has to check its value.
				if (result != null && result.hasEmptyData()) {
					emitter.tryOnError(ApiException(ApiError.DATA_SYNC_ERROR))
				} else {
					emitter.onSuccess(OptionalData(result))
				}

			} catch (e: Exception) {
				logger.error(e)
				emitter.tryOnError(e)
			}
		}
	}


	fun replaceData(syncDataModel: SyncDataModel): Single<Unit> {
		return Single.create { emitter: SingleEmitter<Unit> ->
			try {
				syncService.reloadData(syncDataModel)
				emitter.onSuccess(Unit)
			} catch (e: Exception) {
				logger.error(e)
				emitter.tryOnError(e)
			}
		}
	}

}
