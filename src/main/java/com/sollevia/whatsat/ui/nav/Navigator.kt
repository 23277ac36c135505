/*
 * Starts one of three screens, choosing the phone or the tablet activity class for each from the
 * isTablet boolean resource. Each public method passes its pair of classes to
 * pickActivityAndStart. That method gets an Intent from pickClassForIntent and starts it on the
 * caller's context.
 */
package com.sollevia.whatsat.ui.nav

import android.content.Context
import android.content.Intent
import com.sollevia.whatsat.R
import com.sollevia.whatsat.ui.activity.main.MainActivityPhone
import com.sollevia.whatsat.ui.activity.main.MainActivityTablet
import com.sollevia.whatsat.ui.activity.satellitemap.SatelliteMapActivityPhone
import com.sollevia.whatsat.ui.activity.satellitemap.SatelliteMapActivityTablet
import com.sollevia.whatsat.ui.activity.sync.SyncProgressActivityPhone
import com.sollevia.whatsat.ui.activity.sync.SyncProgressActivityTablet
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Navigator
/**
 * The injected context is used only for the resource lookup; the activity is started from the
 * context passed to each method.
 */
@Inject constructor(val context: Context) {

    fun mainScreen(context: Context) {
        pickActivityAndStart(context, MainActivityPhone::class.java, MainActivityTablet::class.java)
    }

    fun dataSyncScreen(context: Context) {
        pickActivityAndStart(context, SyncProgressActivityPhone::class.java, SyncProgressActivityTablet::class.java)
    }

    fun satelliteMapScreen(context: Context) {
        pickActivityAndStart(context, SatelliteMapActivityPhone::class.java, SatelliteMapActivityTablet::class.java)
    }

    private fun pickActivityAndStart(context: Context, phoneActivity: Class<*>, tabletActivity: Class<*>) {
        val intent = pickClassForIntent(context, phoneActivity, tabletActivity)
        context.startActivity(intent)
    }

    private fun pickClassForIntent(context: Context, phoneActivity: Class<*>, tabletActivity: Class<*>): Intent {
        // If the resource is true, the Intent targets the tablet activity; if it is false, it
        // targets the phone one.
        return if (isTablet()) {
            Intent(context, tabletActivity)
        } else {
            Intent(context, phoneActivity)
        }
    }

    private fun isTablet(): Boolean {
        // Read on every navigation, not cached, so each call uses the resources of the injected
        // context at that moment.
        return context.resources.getBoolean(R.bool.isTablet)
    }
}
