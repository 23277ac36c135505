/*
 * Single transactional entry point that exposes one query object per area; WhatSatDb(driver)
 * builds it, and Schema supplies the SqlDriver.Schema used to create or migrate the database.
 */
package com.sollevia.whatsat.db

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import com.sollevia.whatsat.db.data.schema
import com.sollevia.whatsat.db.data.newInstance

interface WhatSatDb : Transacter {
  val beamQueries: BeamQueries

  val cityQueries: CityQueries

  val countryQueries: CountryQueries

  val dataQueries: DataQueries

  val lineupQueries: LineupQueries

  val mapPolygonQueries: MapPolygonQueries

  val powerQueries: PowerQueries

  val regionQueries: RegionQueries

  val satelliteQueries: SatelliteQueries

  companion object {
    val Schema: SqlDriver.Schema
      get() = WhatSatDb::class.schema

    /**
     * The invoke operator lets callers write WhatSatDb(driver) as if calling a constructor.
     */
    operator fun invoke(driver: SqlDriver): WhatSatDb = WhatSatDb::class.newInstance(driver)
  }
}
