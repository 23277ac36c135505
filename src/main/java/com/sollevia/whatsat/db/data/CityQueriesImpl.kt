/*
 * Backs the city query interface with the shared driver; only TransacterImpl's transaction support
 * is inherited.
 */
package com.sollevia.whatsat.db.data

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.sollevia.whatsat.db.CityQueries

internal class CityQueriesImpl(
  private val database: WhatSatDbImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CityQueries
