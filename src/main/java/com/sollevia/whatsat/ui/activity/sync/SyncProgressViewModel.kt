/*
 * Runs the sync screen as a sequence of SyncState values pushed through syncStateObservable.
 * checkSync reports whether the server has newer data. startSync picks a path from the network
 * type. sync downloads the data and caches it in syncDataModel. replaceData applies that cache, so
 * it has effect only after a successful sync. The isUpdate flag chooses between the quieter update
 * path and the full-sync path.
 */
package com.sollevia.whatsat.ui.activity.sync

import com.sollevia.core.exception.ApiError
import com.sollevia.core.exception.ApiException
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.enums.NetworkEnum
import com.sollevia.whatsat.extension.ioMain
import com.sollevia.whatsat.model.SyncDataModel
import com.sollevia.whatsat.ui.base.BaseViewModel
import com.sollevia.whatsat.util.NetworkUtil

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class SyncProgressViewModel @Inject constructor(val model: SyncProgressModel) : BaseViewModel() {

	/**
	 * A PublishSubject replays nothing, so an observer that subscribes after a state is emitted
	 * never sees that state.
	 */
	val syncStateObservable: PublishSubject<SyncState> = PublishSubject.create()
	/**
	 * Holds the downloaded data between sync and replaceData. It is cleared when a check or sync
	 * starts, after a successful replace, and by clearCachedData.
	 */
	private var syncDataModel: SyncDataModel? = null

	fun checkSync() {
		syncDataModel = null
		syncStateObservable.onNext(SyncState.IN_PROGRESS)
		model.checkSync().ioMain().subscribe({ updateNeeded ->
			if (updateNeeded) {
				syncStateObservable.onNext(SyncState.CHECK_COMPLETED_UPDATE_NEEDED)
			} else {
				syncStateObservable.onNext(SyncState.CHECK_COMPLETED)
			}
		},
			{ e ->
				e.printStackTrace()
				syncStateObservable.onNext(SyncState.CHECK_COMPLETED_WITH_ERROR)
			})
			.store(this)
	}


	fun startSync(isUpdate: Boolean = false, allowMobileDataDownload: Boolean = false) {


		val networkStatus = NetworkUtil.checkConnection()

			// UNKNOWN and NOT_CONNECTED both report no network. On mobile data nothing is
			// downloaded unless allowMobileDataDownload is true; otherwise only
			// MOBILE_DATA_WARNING is emitted. Unlike the Wi-Fi path, the mobile path emits no
			// STARTED_SYNCING_OVER_WIFI.
			when(networkStatus){
				NetworkEnum.UNKNOWN -> syncStateObservable.onNext(SyncState.NETWORK_NOT_AVAILABLE)

				NetworkEnum.WIFI -> {
					syncStateObservable.onNext(SyncState.STARTED_SYNCING_OVER_WIFI)
					sync(isUpdate)
				}

				NetworkEnum.MOBILE -> {
					if(allowMobileDataDownload) {
						sync(isUpdate)
					} else {
						syncStateObservable.onNext(SyncState.MOBILE_DATA_WARNING)
					}
				}

				NetworkEnum.NOT_CONNECTED -> {syncStateObservable.onNext(SyncState.NETWORK_NOT_AVAILABLE)}
			}
	}


	fun sync(isUpdate: Boolean) {
		syncStateObservable.onNext(SyncState.IN_PROGRESS)
		syncDataModel = null
		model.syncAllData().ioMain().subscribe({ result ->
			if (result.value != null) {
				this.syncDataModel = result.value
			}
			if (isUpdate) {
				syncStateObservable.onNext(SyncState.DOWNLOAD_COMPLETED_NOTIFY_USER)
			} else {
				syncStateObservable.onNext(SyncState.DOWNLOAD_COMPLETED)
			}
		},
			{ e ->
				if (!isUpdate) {
					// A failed update download emits no state at all. For a full sync,
					// MAPBOX_SYNC_ERROR and DATA_SYNC_ERROR get their own states and every other
					// error becomes ERROR.
					if (e is ApiException) {
						when (e.apiError) {
							ApiError.MAPBOX_SYNC_ERROR -> {
								syncStateObservable.onNext(SyncState.MAPBOX_ERROR)
							}
							ApiError.DATA_SYNC_ERROR -> {
								syncStateObservable.onNext(SyncState.API_DATA_ERROR)
							}
							else -> {
								syncStateObservable.onNext(SyncState.ERROR)
							}
						}
					} else {
						syncStateObservable.onNext(SyncState.ERROR)
					}
				}
			})
			.store(this)
	}

	fun replaceData(isUpdate: Boolean = false) {
		if (syncDataModel != null) {
			if (isUpdate) {
				// Only updates mark an operation as started, while operationEnd runs after either
				// outcome.
				operationStart()
			}
			model.replaceData(syncDataModel!!).ioMain().subscribe({
				operationEnd()
				syncDataModel = null
				if (isUpdate) {
					syncStateObservable.onNext(SyncState.UPDATE_COMPLETED)
				} else {
					syncStateObservable.onNext(SyncState.SYNC_COMPLETED_NOTIFY_USER)
				}
			},
				{ e ->
					operationEnd()
					if (!isUpdate) {
						if (e is ApiException) {
							when (e.apiError) {
								ApiError.MAPBOX_SYNC_ERROR -> {
									syncStateObservable.onNext(SyncState.MAPBOX_ERROR)
								}
								ApiError.DATA_SYNC_ERROR -> {
									syncStateObservable.onNext(SyncState.API_DATA_ERROR)
								}
								else -> {
									syncStateObservable.onNext(SyncState.ERROR)
								}
							}
						} else {
							syncStateObservable.onNext(SyncState.ERROR)
						}
					} else {
						// A failed update reports UPDATE_ERROR whatever the cause; a full sync
						// maps errors the same way sync does.
						syncStateObservable.onNext(SyncState.UPDATE_ERROR)
					}
				})
				.store(this)
		} else {
			// With nothing cached, an update emits nothing, while a full sync reports
			// API_DATA_ERROR.
			if (!isUpdate) {
				syncStateObservable.onNext(SyncState.API_DATA_ERROR)
			}
		}
	}

	fun clearCachedData() {
		syncDataModel = null
	}

}
