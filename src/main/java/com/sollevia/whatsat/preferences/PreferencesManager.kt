/*
 * Saves and reads two Long sync timestamps and a Boolean landscape flag in the injected
 * SharedPreferences. Each save calls apply(), which updates memory at once and writes to disk in
 * the background, and the matching getter reads the same key.
 */
package com.sollevia.whatsat.preferences

import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferencesManager @Inject constructor(private val sharedPreferences: SharedPreferences) {

    private val PREFERENCES_LAST_SYNC: String = "PREFERENCES_LAST_SYNC"
    private val PREFERENCES_LAST_SYNC_API: String = "PREFERENCES_LAST_SYNC_API"
    private val PREFERENCES_LAST_ROTATION: String = "PREFERENCES_LAST_ROTATION"

    fun saveLastSync(date: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(PREFERENCES_LAST_SYNC, date)
        editor.apply()
    }

    /**
     * Returns 0 until saveLastSync has stored a value.
     */
    val lastSync: Long
        get() = sharedPreferences.getLong(PREFERENCES_LAST_SYNC, 0)

    fun saveLastApiSyncDate(newDate: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(PREFERENCES_LAST_SYNC_API, newDate)
        editor.apply()
    }

    val lastApiSyncDate: Long
        get() = sharedPreferences.getLong(PREFERENCES_LAST_SYNC_API, 0)

    fun saveRotation(isLandscape: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(PREFERENCES_LAST_ROTATION, isLandscape)
        editor.apply()
    }

    /**
     * Returns false, meaning not landscape, until saveRotation has been called.
     */
    val rotation: Boolean
        get() = sharedPreferences.getBoolean(PREFERENCES_LAST_ROTATION, false)

}
