/*
 * Sends app analytics events to Firebase Analytics, each with a fixed event name and a Bundle of
 * parameters. Every public send method starts from generateBundle, which fills in OS version, app
 * version, build number and a phone-or-tablet device type. Each method then adds its own
 * parameters and passes the bundle to sendEventWithLogging, which writes it to the injected Logger
 * before logging it to Firebase. Instances come either from injection as a singleton or from the
 * companion getInstance, which caches the first one it builds.
 */
package com.sollevia.whatsat.analytics

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.sollevia.whatsat.BuildConfig
import com.sollevia.whatsat.R
import com.sollevia.whatsat.enums.ScreenNameEnum
import com.sollevia.whatsat.extension.convertToString
import com.sollevia.whatsat.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseAnalyticsHelper
    @Inject constructor(val context: Context, val logger: Logger){

    private val OPEN_APP_EVENT = "open_app"
    private val VIEW_SCREEN_EVENT = "view_screen"
    private val TAP_REQUEST_INFO_EVENT = "tap_request_info"
    private val SYNC_OVER_WIFI_EVENT = "sync_over_wifi"
    private val SYNC_OVER_DATA_EVENT = "sync_over_data"
    private val TAP_UPLINK_DOWNLINK_EVENT = "tap_uplink_downlink"

    private val DEVICE_TYPE_PARAM = "device_type"
    private val OS_VERSION_PARAM = "os_version"
    private val APP_VERSION_PARAM = "app_version"
    private val BUILD_NUMBER_PARAM = "build_number"
    private val SCREEN_NAME_PARAM = "screen_name"
    private val SATELLITE_NAME_PARAM = "satellite_name"
    private val BEAM_NAME_PARAM = "beam_name"
    private val USER_ACCEPTED_PARAM = "user_accepted"
    // The key sent is viewed_type, and its value is the string Uplink or Downlink.
    private val IS_UPLINK_PARAM = "viewed_type"

    // Obtained once at construction; sendEventWithLogging skips both the debug log and the send
    // while this is null.
    private var analytics: FirebaseAnalytics? =  FirebaseAnalytics.getInstance(context)

    private fun sendEventWithLogging(event: String, params: Bundle) {
        analytics?.let { fa ->
            logger.debug("${this.javaClass.simpleName} --- Event: $event --- Params: ${params.convertToString()}")
            fa.logEvent(event, params)
        }
    }

    // Every event starts with these shared parameters.
    private fun generateBundle(): Bundle {
        return Bundle().apply {
            putString(OS_VERSION_PARAM, "Android " + Build.VERSION.RELEASE)
            putString(APP_VERSION_PARAM, BuildConfig.VERSION_NAME)
            putInt(BUILD_NUMBER_PARAM, BuildConfig.VERSION_CODE)
            // Device type is read from the isTablet boolean resource on every call rather than
            // cached.
            putString(DEVICE_TYPE_PARAM, if (context.resources.getBoolean(R.bool.isTablet)) "Tablet" else "Phone")
        }
    }

    fun sendOpenAppEvent() {
        generateBundle().let { bundle ->
            sendEventWithLogging(OPEN_APP_EVENT, bundle)
        }
    }

    fun sendViewScreenEvent(screen: ScreenNameEnum, satelliteName: String? = null) {
        generateBundle().let { bundle ->
            bundle.putString(SCREEN_NAME_PARAM, screen.screenName)
            // Both null and empty satellite names leave the key out instead of sending an empty
            // value.
            if (!satelliteName.isNullOrEmpty())
                bundle.putString(SATELLITE_NAME_PARAM, satelliteName)

            sendEventWithLogging(VIEW_SCREEN_EVENT, bundle)
        }
    }

    fun sendTapRequestInfoEvent(satelliteName: String) {
        generateBundle().let { bundle ->
            bundle.putString(SATELLITE_NAME_PARAM, satelliteName)
            sendEventWithLogging(TAP_REQUEST_INFO_EVENT, bundle)
        }
    }

    fun sendSyncOverWifiEvent() {
        generateBundle().let { bundle ->
            sendEventWithLogging(SYNC_OVER_WIFI_EVENT, bundle)
        }
    }

    fun sendSyncOverDataEvent(userAccepted: Boolean) {
        generateBundle().let { bundle ->
            bundle.putString(USER_ACCEPTED_PARAM, if (userAccepted) "Yes" else "No")
            sendEventWithLogging(SYNC_OVER_DATA_EVENT, bundle)
        }
    }

    fun sendTapUplinkDownlinkEvent(satelliteName: String, beamName: String, isUplink: Boolean) {
        generateBundle().let { bundle ->
            bundle.putString(SATELLITE_NAME_PARAM, satelliteName)
            bundle.putString(BEAM_NAME_PARAM, beamName)
            bundle.putString(IS_UPLINK_PARAM, if (isUplink) "Uplink" else "Downlink")
            sendEventWithLogging(TAP_UPLINK_DOWNLINK_EVENT, bundle)
        }
    }

    companion object {
        private var instance: FirebaseAnalyticsHelper? = null

        /**
         * Returns the cached helper if one exists, so the context and logger passed on later calls
         * are ignored; this cache is separate from the injected singleton.
         */
        fun getInstance(context: Context, logger: Logger) = instance ?: FirebaseAnalyticsHelper(context, logger).also {
            instance = it
        }
    }
}
