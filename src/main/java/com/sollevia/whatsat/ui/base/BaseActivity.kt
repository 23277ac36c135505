/*
 * Hosts each screen's layout inside a shared base layout and toggles a progress view in it,
 * collects Rx subscriptions until the activity is destroyed, and turns sync states into dialogs or
 * follow-up actions. A subclass links a view model through setLoadingAndErrorObserver: loading
 * values show or hide progress, and errors open an error dialog. handleState maps each SyncState
 * to a popup or a direct call. The popups' callbacks pass Constants action strings to
 * followUpAction, which does nothing here, so a subclass must override it for those actions to
 * take effect. injectDependencies fills the injected fields during onCreate, and they cannot be
 * used before that.
 */
package com.sollevia.whatsat.ui.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.sollevia.whatsat.R
import com.sollevia.whatsat.analytics.FirebaseAnalyticsHelper
import com.sollevia.whatsat.application.Constants
import com.sollevia.whatsat.dbkotlinnativeandroid.DisposableStore
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.extension.hideKeyboardView
import com.sollevia.whatsat.extension.showKeyboardView
import com.sollevia.whatsat.interfaces.DialogDismissListener
import com.sollevia.whatsat.ui.activity.sync.SyncState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(), DisposableStore, DialogDismissListener {
    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var firebaseAnalyticsHelper: FirebaseAnalyticsHelper

    /**
     * Holds every subscription passed to store. dispose calls clear, which disposes them but
     * leaves the container usable, so store still works after a dispose.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate, so a subclass can use dialogManager and
        // firebaseAnalyticsHelper once its own super.onCreate returns. Touching these lateinit
        // fields any earlier throws.
        injectDependencies()
    }

    override fun setContentView(layoutResID: Int) {
        // The requested layout does not become the root: activity_base does, and the requested
        // layout is inflated into contentContainer with attachToRoot true. Views found by id
        // afterwards can therefore come from either layout.
        super.setContentView(R.layout.activity_base)

        val layout: FrameLayout = findViewById(R.id.contentContainer)
        layoutInflater.inflate(layoutResID, layout, true)

        // The progress view starts hidden for every screen laid out this way.
        hideProgress()
    }

    fun isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)

    fun sendOpenAppEvent() {
        firebaseAnalyticsHelper.sendOpenAppEvent()
    }

    override fun onDestroy() {
        dispose()
        super.onDestroy()
    }

    override fun store(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun dispose() {
        disposables.clear()
    }

    open fun showProgress() {
        // findViewById returns null when no view has this id, for example when a screen was laid
        // out through another setContentView overload. The ?. then turns this into a no-op, and
        // the same holds in hideProgress.
        val view: View? = findViewById(R.id.progressLayout)
        view?.visibility = View.VISIBLE
    }

    open fun hideProgress() {
        val view: View? = findViewById(R.id.progressLayout)
        view?.visibility = View.GONE
    }

    /**
     * The throwable is ignored, and the dialog always shows the generic error text.
     */
    fun handleError(e: Throwable) {
        showError(getString(R.string.general_error))
    }

    override fun onStart() {
        super.onStart()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            // This only runs when the activity is finishing, so the fade plays on close but not
            // when another screen merely covers this one.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    fun showError(error: String) {
        dialogManager.showCustomDialog(
            this,
            getString(R.string.general_error_title),
            error,
            null,
            null,
            false,
            false
        )
    }

    /**
     * Both subscriptions go into this activity's container and last until onDestroy. Calling this
     * twice with the same view model subscribes twice, so each error then opens two dialogs.
     */
    fun setLoadingAndErrorObserver(viewModel: BaseViewModel) {
        viewModel.loadingObservable.subscribe {
            if (it) {
                showProgress()
            } else {
                hideProgress()
            }
        }
            .store(this)

        viewModel.errorObservable.subscribe {
            // Falls back to "error" when the throwable has no message.
            showError(it.message ?: "error")
        }
            .store(this)
    }

    fun hideKeyboard(view: View?) {
        hideKeyboardView(view, currentFocus)
    }

    fun showKeyboard(view: View?) {
        showKeyboardView(view)
    }

    /**
     * Each listed state either calls followUpAction directly or opens a dialog whose callback
     * calls it. Any other state reaches the empty else and is ignored. Example: API_DATA_ERROR
     * opens a retry dialog with data_sync_error, and choosing retry passes START_SYNC.
     */
    fun handleState(state: SyncState) {
        when (state) {
            SyncState.CHECK_COMPLETED_UPDATE_NEEDED -> continueWithUpdate()
            SyncState.DOWNLOAD_COMPLETED -> downloadCompleted()
            SyncState.DOWNLOAD_COMPLETED_NOTIFY_USER -> downloadCompletedPopup()
            SyncState.UPDATE_COMPLETED -> updateCompleted()
            SyncState.SYNC_COMPLETED_NOTIFY_USER -> syncCompletedPopup()
            SyncState.API_DATA_ERROR -> retryErrorPopup(getString(R.string.data_sync_error))
            SyncState.API_DATA_CHECK_ERROR -> retryErrorPopup(getString(R.string.data_sync_check_error))
            SyncState.MAPBOX_ERROR -> retryErrorPopup(getString(R.string.mapbox_sync_error))
            SyncState.ERROR -> retryErrorPopup()
            SyncState.UPDATE_ERROR -> updateFailedPopup()
            SyncState.MOBILE_DATA_WARNING -> showMobileDataChoiceDialog()
            SyncState.NETWORK_NOT_AVAILABLE -> retryInternetErrorPopup(getString(R.string.no_internet_connection))
            SyncState.STARTED_SYNCING_OVER_WIFI -> sendSyncOverWifiEvent()
            else -> {
            }
        }
    }

    private fun sendSyncOverWifiEvent() {
        firebaseAnalyticsHelper.sendSyncOverWifiEvent()
    }

    private fun continueWithUpdate() {
        followUpAction(Constants.START_SYNC)
    }

    /**
     * The callback's boolean picks the action: true sends REPLACE_DATA, and false sends
     * CLEAR_CACHED_DATA.
     */
    private fun downloadCompletedPopup() {
        dialogManager.showCustomDialog(
            this,
            getString(R.string.download_completed_title),
            getString(R.string.download_completed),
            null,
            null,
            true,
            false
        ) { replace ->
            if (replace) {
                followUpAction(Constants.REPLACE_DATA)
            } else {
                followUpAction(Constants.CLEAR_CACHED_DATA)
            }
        }
    }

    private fun updateCompleted() {
        followUpAction(Constants.NAVIGATE_TO_MAIN)
    }

    private fun downloadCompleted() {
        followUpAction(Constants.REPLACE_DATA)
    }

    private fun showMobileDataChoiceDialog() {
        dialogManager.showCustomDialog(
            this,
            getString(R.string.sync_over_mobile_title),
            getString(R.string.sync_over_mobile_question),
            getString(R.string.button_yes),
            getString(R.string.button_no),
            true,
            false
        ) { yesButtonPressed ->
            if (yesButtonPressed) {
                // Sync over mobile data starts only on yes. A no sends no action and only records
                // the event below.
                followUpAction(Constants.START_SYNC_WITH_MOBILE_DATA)
            }
            // The event is sent for both answers, with the answer as its value.
            firebaseAnalyticsHelper.sendSyncOverDataEvent(yesButtonPressed)
        }
    }

    private fun syncCompletedPopup() {
        dialogManager.showCustomDialog(
            this,
            getString(R.string.initial_sync_completed_title),
            getString(R.string.initial_sync_completed),
            null,
            null,
            false,
            false
        ) {
            // The callback ignores its argument, so any dismissal navigates to main.
            followUpAction(Constants.NAVIGATE_TO_MAIN)
        }
    }

    private fun errorPopup(message: String = getString(R.string.general_error)) {
        dialogManager.showCustomDialog(
            this,
            getString(R.string.general_error_title),
            message,
            null,
            null,
            false,
            false
        )
    }

    private fun updateFailedPopup() {
        dialogManager.showCustomDialog(
            this,
            getString(R.string.general_error_title),
            getString(R.string.data_sync_update_error),
            null,
            null,
            false,
            false
        ) {
            // However this dialog is dismissed, the action is NAVIGATE_TO_SYNC.
            followUpAction(Constants.NAVIGATE_TO_SYNC)
        }
    }

    private fun retryErrorPopup(message: String = getString(R.string.general_error)) {
        dialogManager.showCustomDialog(
            this,
            getString(R.string.general_error_title),
            message,
            getString(R.string.button_retry),
            getString(R.string.button_cancel),
            true,
            false
        ) { retry ->
            if (retry) followUpAction(Constants.START_SYNC)
        }
    }

    private fun retryInternetErrorPopup(message: String = getString(R.string.general_error)) {
        dialogManager.showCustomDialog(
            this,
            getString(R.string.no_internet_connection_title),
            message,
            getString(R.string.button_retry),
            getString(R.string.button_cancel),
            true,
            false
        ) { retry ->
            if (retry) followUpAction(Constants.START_SYNC)
        }
    }

    /**
     * Empty by default. Unless a subclass overrides it, every popup above only closes, and states
     * such as DOWNLOAD_COMPLETED have no effect.
     */
    override fun followUpAction(action: String?) {}

    abstract fun injectDependencies()
}
