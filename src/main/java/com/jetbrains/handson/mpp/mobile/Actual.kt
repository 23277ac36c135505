/*
 * Keeps the Android context and SQLite driver in globals. setAppContext must run before createDb,
 * and createDb must run before rawQuery, because each reads a lateinit value set by the step
 * before it.
 */
package com.jetbrains.handson.mpp.mobile

import android.content.Context
import android.util.Log
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.sollevia.whatsat.db.WhatSatDb

lateinit var appContext: Context
    private set

fun setAppContext(context: Context) {
    appContext = context
}
lateinit var driver: AndroidSqliteDriver

fun createDb(): WhatSatDb {

    driver = AndroidSqliteDriver(WhatSatDb.Schema, appContext, "whatsat.db")

    return WhatSatDb(driver)
}

/**
 * Runs the SQL text with no bound arguments and reads back no rows.
 */
fun rawQuery(query: String) {
    driver.execute(null, query, 0)
}

fun log(log: String) {
    Log.d("DB", log)
}
