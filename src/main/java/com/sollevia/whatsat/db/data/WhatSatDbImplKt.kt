package com.sollevia.whatsat.db.data

import com.squareup.sqldelight.db.SqlDriver
import com.sollevia.whatsat.db.WhatSatDb
import kotlin.reflect.KClass

/**
 * Reached as WhatSatDb::class.schema; always the same Schema object.
 */
public val KClass<WhatSatDb>.schema: SqlDriver.Schema
  get() = WhatSatDbImpl.Schema

/**
 * Each call builds a new instance with its own query objects.
 */
public fun KClass<WhatSatDb>.newInstance(driver: SqlDriver): WhatSatDb =
    WhatSatDbImpl(driver)
