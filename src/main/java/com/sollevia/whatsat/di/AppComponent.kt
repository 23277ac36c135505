/*
 * Declares the Dagger singleton component built from AppModule. Its inject overloads fill the
 * injectable fields of the application, each listed activity and fragment, and the time logger.
 * Dagger generates DaggerAppComponent from this interface, and Injector builds it once. Callers
 * then pass themselves to the matching inject method. Because the component is Singleton-scoped,
 * bindings marked Singleton in AppModule are created once per component and shared by every
 * injected target.
 */
package com.sollevia.whatsat.di

import com.sollevia.whatsat.application.WhatsatApplication
import com.sollevia.whatsat.ui.activity.lineupresult.LineUpResultActivity
import com.sollevia.whatsat.ui.activity.locationresult.LocationResultActivity
import com.sollevia.whatsat.ui.activity.main.MainActivity
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivity
import com.sollevia.whatsat.ui.activity.satellitemap.SatelliteMapActivity
import com.sollevia.whatsat.ui.activity.splash.SplashActivity
import com.sollevia.whatsat.ui.activity.sync.SyncProgressActivity
import com.sollevia.whatsat.ui.activity.test.TestActivity
import com.sollevia.whatsat.ui.fragment.lineupsearch.LineUpSearchFragment
import com.sollevia.whatsat.ui.fragment.locationsearch.LocationSearchFragment
import com.sollevia.whatsat.ui.fragment.satellitemap.SatelliteMapFragment
import com.sollevia.whatsat.ui.fragment.satellitesearch.SatelliteSearchFragment
import com.sollevia.whatsat.util.TimeLogger

import dagger.Component

import javax.inject.Singleton

/**
 * A class needs its own overload here to be injected, because Dagger injects members by the
 * declared parameter type, not by subclass.
 */
@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    fun inject(whatsatApplication: WhatsatApplication)

    fun inject(lineUpResultActivity: LineUpResultActivity)

    fun inject(locationResultActivity: LocationResultActivity)

    fun inject(mainActivity: MainActivity)

    fun inject(satelliteDetailsActivity: SatelliteDetailsActivity)

    fun inject(satelliteMapActivity: SatelliteMapActivity)

    fun inject(splashActivity: SplashActivity)

    fun inject(syncProgressActivity: SyncProgressActivity)

    fun inject(testActivity: TestActivity)

    fun inject(lineUpSearchFragment: LineUpSearchFragment)

    fun inject(locationSearchFragment: LocationSearchFragment)

    fun inject(satelliteMapFragment: SatelliteMapFragment)

    fun inject(satelliteSearchFragment: SatelliteSearchFragment)

    fun inject(timeLogger: TimeLogger)
}
