package com.sollevia.whatsat.util

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class StatusBarUtil {

    companion object {
        /**
         * Changes the System Bar Color for any activity.
         *
         * @param activity        Your activity
         * @param color           Color resource id
         * @param lightStatusBar  Should status bar use the light style (dark icons)
         */
        fun changeStatusBarColor(activity: Activity, @ColorRes color: Int, lightStatusBar: Boolean) {
            val window = activity.window
            // With no window, nothing changes.
            if (window != null) {
                // The light-status-bar flag needs API 23. Below that the icons stay light, so a
                // black bar keeps them visible.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val decorView = window.decorView
                    // Starts from the current flags so other system UI flags survive. Only the
                    // light-status-bar bit is set or cleared.
                    var systemUiVisibilityFlags = decorView.systemUiVisibility
                    window.statusBarColor = ContextCompat.getColor(activity, color)
                    systemUiVisibilityFlags = if (lightStatusBar) systemUiVisibilityFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else systemUiVisibilityFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    decorView.systemUiVisibility = systemUiVisibilityFlags
                } else {
                    window.statusBarColor = ContextCompat.getColor(activity, android.R.color.black)
                }
            }
        }
    }

}
