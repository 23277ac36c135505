/*
 * Builds the database object and defines its schema. The public KClass extensions are the entry
 * points: schema hands a driver the Schema object, and newInstance wraps a driver in
 * WhatSatDbImpl, which builds one query object per table group over that same driver.
 * Schema.create makes each table, then two indexes on power, and migrate makes no changes.
 */
package com.sollevia.whatsat.db.data

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.sollevia.whatsat.db.WhatSatDb
import kotlin.reflect.KClass

/**
 * Read as WhatSatDb::class.schema; every call returns the same Schema object.
 */
public val KClass<WhatSatDb>.schema: SqlDriver.Schema
  get() = WhatSatDbImpl.Schema

/**
 * Each call builds a new database object and query set over the given driver.
 */
public fun KClass<WhatSatDb>.newInstance(driver: SqlDriver): WhatSatDb =
    WhatSatDbImpl(driver)

/**
 * Query objects are built eagerly in declaration order; each gets this instance and the same
 * driver.
 */
internal class WhatSatDbImpl(
  driver: SqlDriver
) : TransacterImpl(driver), WhatSatDb {
  override val beamQueries: BeamQueriesImpl = BeamQueriesImpl(this, driver)

  override val cityQueries: CityQueriesImpl = CityQueriesImpl(this, driver)

  override val countryQueries: CountryQueriesImpl = CountryQueriesImpl(this, driver)

  override val dataQueries: DataQueriesImpl = DataQueriesImpl(this, driver)

  override val lineupQueries: LineupQueriesImpl = LineupQueriesImpl(this, driver)

  override val mapPolygonQueries: MapPolygonQueriesImpl = MapPolygonQueriesImpl(this, driver)

  override val powerQueries: PowerQueriesImpl = PowerQueriesImpl(this, driver)

  override val regionQueries: RegionQueriesImpl = RegionQueriesImpl(this, driver)

  override val satelliteQueries: SatelliteQueriesImpl = SatelliteQueriesImpl(this, driver)

  object Schema : SqlDriver.Schema {
    // Schema version reported to the driver; migrate below changes nothing for any old and new
    // version pair.
    override val version: Int
      get() = 1

    // Each statement passes a null identifier and 0 parameters, so nothing is cached or bound;
    // trimMargin strips the '|' margins first.
    override fun create(driver: SqlDriver): Unit {
      // SQLite accepts REFERENCES to country before that table exists, so creating city first does
      // not fail.
      driver.execute(null, """
          |CREATE TABLE city (
          |   	id INTEGER PRIMARY KEY,
          |	name TEXT,
          |	country_id INTEGER REFERENCES country(id),
          |	latitude REAL,
          |	longitude REAL
          |)
          """.trimMargin(), 0)
      // AUTOINCREMENT stops SQLite reusing a deleted row's id, unlike the plain INTEGER PRIMARY
      // KEY tables.
      driver.execute(null, """
          |CREATE TABLE mapPolygon (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    beamId INTEGER REFERENCES beam(id),
          |    powerLevel REAL,
          |    coordinates TEXT,
          |    isUplink INTEGER
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE region (
          |    id INTEGER PRIMARY KEY,
          |    name TEXT,
          |    acronym TEXT
          |)
          """.trimMargin(), 0)
      // Satellite holds no references itself; lineup, beam and power point to its id.
      driver.execute(null, """
          |CREATE TABLE satellite (
          |	id INTEGER PRIMARY KEY,
          |	name TEXT,
          |	orbitalPosition TEXT,
          |	orbitSlot REAL,
          |	satelliteDescription TEXT,
          |	satelliteLaunchYear INTEGER,
          |    satelliteExpectedEOL INTEGER,
          |    satelliteCBandPayload TEXT,
          |    satelliteKuBandPayload TEXT,
          |    satelliteKaBandPayload TEXT,
          |    htsSupplyC TEXT,
          |    htsSupplyKu TEXT,
          |    htsSupplyKa TEXT
          |)
          """.trimMargin(), 0)
      // Here region is free TEXT, not a key into the region table.
      driver.execute(null, """
          |CREATE TABLE lineup (
          |    id INTEGER PRIMARY KEY,
          |    satelliteId INTEGER REFERENCES satellite(id),
          |    beamName TEXT,
          |    region TEXT,
          |    channelName TEXT,
          |    language TEXT,
          |    theme TEXT,
          |    sdHd TEXT,
          |    transmissionSystem TEXT,
          |    transmissionMode TEXT,
          |    modulation TEXT,
          |    fec TEXT,
          |    tpNumber TEXT,
          |    frequency TEXT,
          |    encrypted INTEGER,
          |    tierOneChannels INTEGER,
          |    package TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE country (
          |    id INTEGER PRIMARY KEY,
          |	name TEXT,
          |	region_id INTEGER REFERENCES region(id)
          |)
          """.trimMargin(), 0)
      // satelliteId ties each beam to a satellite; mapPolygon and power in turn reference
      // beam(id).
      driver.execute(null, """
          |CREATE TABLE beam (
          |    id INTEGER PRIMARY KEY,
          |	satelliteId INTEGER REFERENCES satellite(id),
          |	name TEXT,
          |	frequencyBand TEXT,
          |	longitude360 INTEGER,
          |	seq INTEGER,
          |	uplinkFrequency TEXT,
          |	downlinkFrequency TEXT,
          |	regions TEXT,
          |	countries TEXT
          |)
          """.trimMargin(), 0)
      // Also AUTOINCREMENT; each row links a satellite, beam and city to a power and elevation
      // angle.
      driver.execute(null, """
          |CREATE TABLE power (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |	satelliteId INTEGER REFERENCES satellite(id),
          |	beamId INTEGER REFERENCES beam(id),
          |	cityId INTEGER REFERENCES city(id),
          |	linkType TEXT,
          |	power REAL,
          |	elevationAngle REAL
          |)
          """.trimMargin(), 0)
      // These single-column indexes serve lookups or ordering by power and by elevationAngle; no
      // index covers the reference columns.
      driver.execute(null, "CREATE INDEX power_power ON power (power)", 0)
      driver.execute(null,
          "CREATE INDEX power_elevation_angle ON power (elevationAngle)", 0)
    }

    // Returns without executing anything, whatever oldVersion and newVersion are.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit = Unit
  }
}
