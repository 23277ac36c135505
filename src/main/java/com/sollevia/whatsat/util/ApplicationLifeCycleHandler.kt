/*
 * Gives an object that can be registered both for activity lifecycle events and for component
 * callbacks such as configuration changes and low memory. Every override has an empty body, so
 * registering an instance changes nothing when these events arrive.
 */
package com.sollevia.whatsat.util

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle

class ApplicationLifeCycleHandler : Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }
}
