/*
 * Reports the current connection kind as a NetworkEnum, read from the system ConnectivityManager
 * through the application context that WhatsatApplication provides.
 */
package com.sollevia.whatsat.util

import android.content.Context
import android.net.ConnectivityManager
import com.sollevia.whatsat.application.WhatsatApplication
import com.sollevia.whatsat.enums.NetworkEnum

class NetworkUtil {

    companion object {
        fun checkConnection(): NetworkEnum {
            // A missing connectivity service, or one of another type, gives UNKNOWN instead of
            // failing the cast.
            val connectivityManager = WhatsatApplication.applicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return NetworkEnum.UNKNOWN
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo == null || !networkInfo.isConnected) {
                return NetworkEnum.NOT_CONNECTED
            }
            // Only Wi-Fi and mobile are told apart; every other connected type maps to UNKNOWN.
            return when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> NetworkEnum.WIFI
                ConnectivityManager.TYPE_MOBILE -> NetworkEnum.MOBILE
                else -> NetworkEnum.UNKNOWN
            }
        }
    }
}
