/*
 * Startup screen that stores whether the device is a tablet and locks the orientation to match. It
 * then waits for SplashViewModel's delayed database check and opens either the main screen or the
 * data sync screen.
 */
package com.sollevia.whatsat.ui.activity.splash

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import com.sollevia.whatsat.R
import com.sollevia.whatsat.dbkotlinnativeandroid.store
import com.sollevia.whatsat.di.Injector
import com.sollevia.whatsat.extension.ioMain
import com.sollevia.whatsat.preferences.PreferencesManager
import com.sollevia.whatsat.ui.base.BaseActivity
import com.sollevia.whatsat.ui.nav.Navigator

import javax.inject.Inject

class SplashActivity : BaseActivity() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var splashViewModel: SplashViewModel

    override fun injectDependencies() {
        Injector.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferencesManager.saveRotation(isTablet())
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(R.layout.actvity_splash)
        // Phones are held in portrait and tablets in landscape.
        requestedOrientation = if (!isTablet()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        firebaseAnalyticsHelper.sendOpenAppEvent()
        splashViewModel.isDataLoaded()
                .ioMain()
                .subscribe({
                    // True means the database already has data, so sync is skipped, while false
                    // sends the user to sync first.
                    if (it) {
                        navigator.mainScreen(this)
                    } else {
                        navigator.dataSyncScreen(this)
                    }
                    // Finishing takes the splash off the back stack, so Back from the next screen
                    // does not come back here.
                    finish()
                }) { handleError(it) }
                .store(this)
    }
}
