package com.sollevia.whatsat.ui.activity.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.navigation.NavController

import com.sollevia.whatsat.R
import com.sollevia.whatsat.application.Constants
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.di.Injector
import com.sollevia.whatsat.enums.ScreenNameEnum
import com.sollevia.whatsat.extension.gone
import com.sollevia.whatsat.extension.ioMain
import com.sollevia.whatsat.extension.visible
import com.sollevia.whatsat.preferences.PreferencesManager
import com.sollevia.whatsat.ui.activity.sync.SyncProgressViewModel
import com.sollevia.whatsat.ui.base.BaseActivity
import com.sollevia.whatsat.ui.nav.Navigator
import com.sollevia.whatsat.util.StatusBarUtil
import com.sollevia.whatsat.view.BottomNavigationViewWithListener

import javax.inject.Inject

abstract class MainActivity : BaseActivity(), BottomNavigationViewWithListener.BottomNavigationPageChangeListener {

    /**
     * Holds the LiveData returned by setupWithNavController and is replaced each time the bar is
     * set up.
     */
    private var currentNavController: LiveData<NavController>? = null

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var preferencesManager: PreferencesManager

    override fun injectDependencies() {
        Injector.appComponent.inject(this)
    }

    @Inject
    lateinit var viewModel: SyncProgressViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val view = findViewById<BottomNavigationViewWithListener>(R.id.bottomNavigationView)
        // The bar starts hidden and is shown later through showHideBottomNavigationView.
        view.gone()
        // With saved state present, onRestoreInstanceState does the setup, which avoids building
        // the navigation graphs twice.
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }
        setLoadingAndErrorObserver(viewModel)
        checkSync()
    }

    /**
     * Subscribes to the sync state before calling checkSync, so any state that checkSync emits is
     * seen by handleState.
     */
    private fun checkSync() {
        viewModel.syncStateObservable.ioMain()
            .doOnNext(this::handleState)
            .subscribe()
            .store(this)
        viewModel.checkSync()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigationBar()
    }

    private fun setupBottomNavigationBar() {
        findViewById<BottomNavigationViewWithListener>(R.id.bottomNavigationView).fixBlinking()
        // Tab order follows these four graphs: home, satellite, location, lineup.
        val navGraphIds = listOf(
            R.navigation.nav_graph_home,
            R.navigation.nav_graph_satellite,
            R.navigation.nav_graph_location,
            R.navigation.nav_graph_lineup
        )

        currentNavController = findViewById<BottomNavigationViewWithListener>(R.id.bottomNavigationView).setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_container
        )

        findViewById<BottomNavigationViewWithListener>(R.id.bottomNavigationView)?.addBottomNavigationPageChangeListener(this)
        // The first tab is home, so a home screen event is logged when the bar is set up.
        firebaseAnalyticsHelper.sendViewScreenEvent(ScreenNameEnum.HOME)
    }

    fun navigateToSatellite() {
        findViewById<BottomNavigationViewWithListener>(R.id.bottomNavigationView)?.selectedItemId = R.id.navigation_satellite
    }

    fun navigateToLocation() {
        findViewById<BottomNavigationViewWithListener>(R.id.bottomNavigationView)?.selectedItemId = R.id.navigation_location
    }

    fun navigateToLineUp() {
        findViewById<BottomNavigationViewWithListener>(R.id.bottomNavigationView)?.selectedItemId = R.id.navigation_lineup
    }

    /**
     * Has no effect on tablets. Hiding runs after 50 ms and showing after 100 ms, and the view is
     * looked up when the delayed task runs.
     */
    fun showHideBottomNavigationView(shouldHide: Boolean) {
        if (!isTablet()) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (shouldHide) findViewById<BottomNavigationViewWithListener>(R.id.bottomNavigationView)?.gone()
                else findViewById<BottomNavigationViewWithListener>(R.id.bottomNavigationView)?.visible()
            }, if (shouldHide) 50 else 100)
        }
    }

    override fun onPageChanged(pageId: Int) {
        // The home tab gets a white status bar and every other id gets grey; an id outside the
        // four tabs still turns grey but sends no event.
        StatusBarUtil.changeStatusBarColor(this, if (pageId == R.id.navigation_home) android.R.color.white else R.color.grey, true)
        when(pageId) {
            R.id.navigation_home -> { firebaseAnalyticsHelper.sendViewScreenEvent(ScreenNameEnum.HOME) }
            R.id.navigation_satellite -> { firebaseAnalyticsHelper.sendViewScreenEvent(ScreenNameEnum.SAT_SEARCH) }
            R.id.navigation_location -> { firebaseAnalyticsHelper.sendViewScreenEvent(ScreenNameEnum.GEO_SEARCH) }
            R.id.navigation_lineup -> { firebaseAnalyticsHelper.sendViewScreenEvent(ScreenNameEnum.LINEUP_SEARCH) }
        }
    }

    /**
     * A null or unknown action matches no branch and only runs the base behavior.
     */
    override fun followUpAction(action: String?) {
        super.followUpAction(action)
        when (action) {
            Constants.CLEAR_CACHED_DATA -> { viewModel.clearCachedData() }
            Constants.REPLACE_DATA -> { viewModel.replaceData(true) }
            Constants.START_SYNC -> { viewModel.startSync(true) }
            Constants.START_SYNC_WITH_MOBILE_DATA -> { viewModel.startSync(true, true) }
            Constants.NAVIGATE_TO_MAIN -> {
                // Saves the last API sync date as the last sync before restarting into the main
                // screen and closing this one.
                preferencesManager.saveLastSync(preferencesManager.lastApiSyncDate)
                navigator.mainScreen(this)
                finish()
            }
            Constants.NAVIGATE_TO_SYNC -> {
                // Resetting the last sync to 0 and clearing cached data before opening the sync
                // screen makes it start from empty.
                preferencesManager.saveLastSync(0)
                viewModel.clearCachedData()
                navigator.dataSyncScreen(this)
                finish()
            }
        }
    }
}
