/*
 * Abstract sync screen that subscribes to the view model's sync states on the main thread, hands
 * each one to handleState, and then starts the sync. Follow-up actions named by Constants strings
 * restart the sync, restart it with mobile data, clear cached data or replace data. Another action
 * stores the last sync date and moves to the main screen. The view model is disposed when the
 * activity is destroyed.
 */
package com.sollevia.whatsat.ui.activity.sync

import android.os.Bundle

import com.sollevia.whatsat.R
import com.sollevia.whatsat.application.Constants
import com.sollevia.whatsat.enums.ScreenNameEnum
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.di.Injector
import com.sollevia.whatsat.preferences.PreferencesManager
import com.sollevia.whatsat.ui.base.BaseActivity
import com.sollevia.whatsat.ui.nav.Navigator

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

abstract class SyncProgressActivity : BaseActivity() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var viewModel: SyncProgressViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sync)

        // The subscription is made before startSync, so states emitted as soon as the sync begins
        // can reach handleState.
        viewModel.syncStateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    handleState(it)
                }
                .subscribe()
                .store(this)

        viewModel.startSync()
    }

    override fun onStart() {
        super.onStart()
        firebaseAnalyticsHelper.sendViewScreenEvent(ScreenNameEnum.SYNC)
    }

    override fun onDestroy() {
        // The view model is disposed before the base class teardown runs.
        viewModel.dispose()
        super.onDestroy()
    }

    /**
     * The empty body swallows Back, so the user cannot leave this screen with the back button.
     */
    override fun onBackPressed() {}

    override fun injectDependencies() {
        Injector.appComponent.inject(this)
    }

    override fun followUpAction(action: String?) {
        super.followUpAction(action)
        // A null action, or one matching none of the branches, does nothing beyond the base class
        // handling.
        action?.let {
            when (action) {
                Constants.START_SYNC -> {
                    viewModel.startSync()
                }
                Constants.START_SYNC_WITH_MOBILE_DATA -> {
                    // Calls startSync with the arguments false and true, unlike the plain
                    // START_SYNC branch, which passes none.
                    viewModel.startSync(false, true)
                }
                Constants.CLEAR_CACHED_DATA -> {
                    viewModel.clearCachedData()
                }
                Constants.REPLACE_DATA -> {
                    viewModel.replaceData()
                }
                Constants.NAVIGATE_TO_MAIN -> {
                    // The last API sync date is copied into the last sync preference before
                    // navigating, so the main screen opens only after that date is stored.
                    preferencesManager.saveLastSync(preferencesManager.lastApiSyncDate)
                    navigator.mainScreen(this)
                    finish()
                }
            }
        }
    }
}
