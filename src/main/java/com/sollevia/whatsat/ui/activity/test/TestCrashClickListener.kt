package com.sollevia.whatsat.ui.activity.test

import android.view.View

/**
 * Stateless singleton; the exception is thrown uncaught on the main thread.
 */
internal object TestCrashClickListener : View.OnClickListener {

    // Crashes the app on purpose to test crash reporting
    override fun onClick(v: View) {
        throw Exception("Test Crash Android")
    }
}
