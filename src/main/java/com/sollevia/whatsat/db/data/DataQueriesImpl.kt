/*
 * Serves the satellite, beam, power, map polygon, lineup, city, country and region tables over one
 * SqlDriver: selects turn cursor rows into caller-mapped values or row classes, and inserts and
 * deletes change rows. Each select comes in two forms: a generic one taking a positional mapper,
 * and a plain one that passes the row constructor into it. Statements with fixed text use the
 * library Query directly, while statements whose SQL depends on their arguments use private inner
 * Query subclasses that build and bind the text in execute. Every Query is tied to one of the
 * listener lists declared first. Every write runs its statement and then names, through
 * notifyQueries, the lists whose SQL reads the changed table, so listening queries re-run.
 */
package com.sollevia.whatsat.db.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.db.City
import com.sollevia.whatsat.db.Country
import com.sollevia.whatsat.db.DataQueries
import com.sollevia.whatsat.db.Lineup
import com.sollevia.whatsat.db.MapPolygon
import com.sollevia.whatsat.db.Power
import com.sollevia.whatsat.db.Region
import com.sollevia.whatsat.db.Satellite
import com.sollevia.whatsat.db.SatelliteWithBeamByCity
import com.sollevia.whatsat.db.SatelliteWithBeamByCountry
import com.sollevia.whatsat.db.SatelliteWithBeamByRegion
import com.sollevia.whatsat.db.SatellitesByLineUp
import com.sollevia.whatsat.db.SelectAllOrbitalPositions
import com.sollevia.whatsat.db.SelectUniqueChannelNames
import com.sollevia.whatsat.db.SelectUniqueChannelResolutions
import com.sollevia.whatsat.db.SelectUniqueLanguages
import com.sollevia.whatsat.db.SelectUniquePackages
import com.sollevia.whatsat.db.SelectUniqueTheme

/**
 * Keeps the database so write methods can reach the listener lists as database.dataQueries, and
 * the driver that runs every statement; the same driver goes to TransacterImpl, which runs
 * transactions and queues notifications on it.
 */
internal class DataQueriesImpl(
  private val database: WhatSatDbImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), DataQueries {
  /**
   * Listener list for selectAllBeam. A Query built with a list joins it once it gains a listener,
   * and notifyQueries tells every member to re-run. copyOnWriteList lets that notification walk
   * the list while listeners are added or removed. Like each list here, it is named in the notify
   * call of every write to a table its SQL reads; for this one, that is insertBeam and
   * deleteAllBeam.
   */
  internal val selectAllBeam: MutableList<Query<*>> = copyOnWriteList()

  internal val hasBeam: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllCity: MutableList<Query<*>> = copyOnWriteList()

  internal val hasCity: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified only by city writes; writes to country leave it alone, because its SQL reads only
   * city.country_id and never joins country.
   */
  internal val selectCitiesByCountry: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllCountry: MutableList<Query<*>> = copyOnWriteList()

  internal val hasCountry: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified only by country writes, since its SQL filters country.region_id without reading
   * region.
   */
  internal val selectCountriesByRegion: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllLineup: MutableList<Query<*>> = copyOnWriteList()

  internal val hasLineup: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllMapPolygon: MutableList<Query<*>> = copyOnWriteList()

  internal val hasMapPolygon: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllPower: MutableList<Query<*>> = copyOnWriteList()

  internal val hasPower: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllRegion: MutableList<Query<*>> = copyOnWriteList()

  internal val hasRegion: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllSatellite: MutableList<Query<*>> = copyOnWriteList()

  internal val hasSatellite: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Its SQL reads beam, satellite, power, city, country and region, so writes to any of those six
   * tables notify it; this is the widest notify set in the class.
   */
  internal val satelliteWithBeamByRegion: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified by beam, satellite, power, city and country writes; region writes do not reach it,
   * because its subquery stops at country.name.
   */
  internal val satelliteWithBeamByCountry: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified by beam, satellite, power and city writes only, because its subquery filters
   * city.name directly.
   */
  internal val satelliteWithBeamByCity: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllOrbitalPositions: MutableList<Query<*>> = copyOnWriteList()

  internal val selectSatellitesByOrbitalPositions: MutableList<Query<*>> = copyOnWriteList()

  internal val selectSatelliteById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified by beam writes only; satellite writes leave it alone, because it filters
   * beam.satelliteId without joining satellite.
   */
  internal val selectBeamsForSatellite: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified by mapPolygon writes only; beam writes do not reach it.
   */
  internal val selectMapPolygonsForBeam: MutableList<Query<*>> = copyOnWriteList()

  /**
   * This list and the next four are notified by lineup writes alone, since each reads a single
   * lineup column.
   */
  internal val selectUniqueChannelNames: MutableList<Query<*>> = copyOnWriteList()

  internal val selectUniquePackages: MutableList<Query<*>> = copyOnWriteList()

  internal val selectUniqueLanguages: MutableList<Query<*>> = copyOnWriteList()

  internal val selectUniqueChannelResolutions: MutableList<Query<*>> = copyOnWriteList()

  internal val selectUniqueTheme: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified by both lineup and satellite writes, because its SQL inner-joins the two tables.
   */
  internal val satellitesByLineUp: MutableList<Query<*>> = copyOnWriteList()

  /**
   * SELECT * returns columns in table order, so the mapper reads positions 0 to 9 by index. These
   * must match the beam column order that insertBeam binds as parameters 1 to 10; reordering the
   * table would silently shift every field.
   */
  override fun <T : Any> selectAllBeam(mapper: (
    id: Long,
    satelliteId: Long?,
    name: String?,
    frequencyBand: String?,
    longitude360: Long?,
    seq: Long?,
    uplinkFrequency: String?,
    downlinkFrequency: String?,
    regions: String?,
    countries: String?
  ) -> T): Query<T> = Query(-1351028826, selectAllBeam, driver, "data.sq", "selectAllBeam", "SELECT * FROM beam", {
    // Only the id, the primary key, is read with !!; every other beam column may hold NULL.
    mapper(
      it.getLong(0)!!,
      it.getLong(1),
      it.getString(2),
      it.getString(3),
      it.getLong(4),
      it.getLong(5),
      it.getString(6),
      it.getString(7),
      it.getString(8),
      it.getString(9)
    )
  })

  /**
   * Yields one Beam per beam row. The SQL has no ORDER BY, so row order is whatever SQLite
   * returns.
   */
  override fun selectAllBeam(): Query<Beam> = selectAllBeam { id, satelliteId, name, frequencyBand, longitude360, seq, uplinkFrequency, downlinkFrequency, regions, countries ->
    Beam(
      id,
      satelliteId,
      name,
      frequencyBand,
      longitude360,
      seq,
      uplinkFrequency,
      downlinkFrequency,
      regions,
      countries
    )
  }

  /**
   * COUNT(1) returns exactly one row even on an empty table, holding 0 then, so its single column
   * is read with !!. With four beams present, the value is 4.
   */
  override fun hasBeam(): Query<Long> = Query(-921486789, hasBeam, driver, "data.sq", "hasBeam", "SELECT COUNT(1) FROM beam", {
    it.getLong(0)!!
  })

  /**
   * Only id is read with !!; name, country_id, latitude and longitude may all be null.
   */
  override fun <T : Any> selectAllCity(mapper: (
    id: Long,
    name: String?,
    country_id: Long?,
    latitude: Double?,
    longitude: Double?
  ) -> T): Query<T> = Query(-1350994590, selectAllCity, driver, "data.sq", "selectAllCity", "SELECT * FROM city", {
    mapper(
      it.getLong(0)!!,
      it.getString(1),
      it.getLong(2),
      it.getDouble(3),
      it.getDouble(4)
    )
  })

  /**
   * Same table scan as the generic form, built into City rows in undeclared order.
   */
  override fun selectAllCity(): Query<City> = selectAllCity { id, name, country_id, latitude, longitude ->
    City(
      id,
      name,
      country_id,
      latitude,
      longitude
    )
  }

  override fun hasCity(): Query<Long> = Query(-921452553, hasCity, driver, "data.sq", "hasCity", "SELECT COUNT(1) FROM city", {
    it.getLong(0)!!
  })

  /**
   * Delegates to SelectCitiesByCountryQuery, whose SQL text varies with the number of ids. Its
   * rows are read by the same positions as selectAllCity, since both select every city column.
   */
  override fun <T : Any> selectCitiesByCountry(country_id: Collection<Long>, mapper: (
    id: Long,
    name: String?,
    country_id: Long?,
    latitude: Double?,
    longitude: Double?
  ) -> T): Query<T> = SelectCitiesByCountryQuery(country_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getDouble(3),
      cursor.getDouble(4)
    )
  }

  /**
   * The lambda names its third value country_id_ so that it does not shadow the country_id
   * collection argument of this method.
   */
  override fun selectCitiesByCountry(country_id: Collection<Long>): Query<City> = selectCitiesByCountry(country_id) { id, name, country_id_, latitude, longitude ->
    City(
      id,
      name,
      country_id_,
      latitude,
      longitude
    )
  }

  /**
   * Reads the three country columns by position; only id is read with !!.
   */
  override fun <T : Any> selectAllCountry(mapper: (
    id: Long,
    name: String?,
    region_id: Long?
  ) -> T): Query<T> = Query(831185983, selectAllCountry, driver, "data.sq", "selectAllCountry", "SELECT * FROM country", {
    mapper(
      it.getLong(0)!!,
      it.getString(1),
      it.getLong(2)
    )
  })

  override fun selectAllCountry(): Query<Country> = selectAllCountry { id, name, region_id ->
    Country(
      id,
      name,
      region_id
    )
  }

  override fun hasCountry(): Query<Long> = Query(-1684531830, hasCountry, driver, "data.sq", "hasCountry", "SELECT COUNT(1) FROM country", {
    it.getLong(0)!!
  })

  /**
   * Delegates to SelectCountriesByRegionQuery and reads its SELECT * rows in country column order.
   */
  override fun <T : Any> selectCountriesByRegion(region_id: Collection<Long>, mapper: (
    id: Long,
    name: String?,
    region_id: Long?
  ) -> T): Query<T> = SelectCountriesByRegionQuery(region_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2)
    )
  }

  /**
   * The third value becomes region_id_ so the region_id collection argument stays visible inside
   * the lambda.
   */
  override fun selectCountriesByRegion(region_id: Collection<Long>): Query<Country> = selectCountriesByRegion(region_id) { id, name, region_id_ ->
    Country(
      id,
      name,
      region_id_
    )
  }

  /**
   * Maps all 17 lineup columns in table order. The last one appears as package_ because package is
   * a hard keyword in Kotlin; it is still read from position 16. encrypted and tierOneChannels are
   * integers, and every other non-id column is text.
   */
  override fun <T : Any> selectAllLineup(mapper: (
    id: Long,
    satelliteId: Long?,
    beamName: String?,
    region: String?,
    channelName: String?,
    language: String?,
    theme: String?,
    sdHd: String?,
    transmissionSystem: String?,
    transmissionMode: String?,
    modulation: String?,
    fec: String?,
    tpNumber: String?,
    frequency: String?,
    encrypted: Long?,
    tierOneChannels: Long?,
    package_: String?
  ) -> T): Query<T> = Query(-968209466, selectAllLineup, driver, "data.sq", "selectAllLineup", "SELECT * FROM lineup", {
    mapper(
      it.getLong(0)!!,
      it.getLong(1),
      it.getString(2),
      it.getString(3),
      it.getString(4),
      it.getString(5),
      it.getString(6),
      it.getString(7),
      it.getString(8),
      it.getString(9),
      it.getString(10),
      it.getString(11),
      it.getString(12),
      it.getString(13),
      it.getLong(14),
      it.getLong(15),
      it.getString(16)
    )
  })

  override fun selectAllLineup(): Query<Lineup> = selectAllLineup { id, satelliteId, beamName, region, channelName, language, theme, sdHd, transmissionSystem, transmissionMode, modulation, fec, tpNumber, frequency, encrypted, tierOneChannels, package_ ->
    Lineup(
      id,
      satelliteId,
      beamName,
      region,
      channelName,
      language,
      theme,
      sdHd,
      transmissionSystem,
      transmissionMode,
      modulation,
      fec,
      tpNumber,
      frequency,
      encrypted,
      tierOneChannels,
      package_
    )
  }

  /**
   * Returns a single row holding the lineup row count, 0 for an empty table.
   */
  override fun hasLineup(): Query<Long> = Query(-495172325, hasLineup, driver, "data.sq", "hasLineup", "SELECT COUNT(1) FROM lineup", {
    it.getLong(0)!!
  })

  /**
   * id is read with !! even though insertMapPolygon never supplies it. The id stored for those
   * rows comes from the table definition, not from this class.
   */
  override fun <T : Any> selectAllMapPolygon(mapper: (
    id: Long,
    beamId: Long?,
    powerLevel: Double?,
    coordinates: String?,
    isUplink: Long?
  ) -> T): Query<T> = Query(2111540981, selectAllMapPolygon, driver, "data.sq", "selectAllMapPolygon", "SELECT * FROM mapPolygon", {
    mapper(
      it.getLong(0)!!,
      it.getLong(1),
      it.getDouble(2),
      it.getString(3),
      it.getLong(4)
    )
  })

  override fun selectAllMapPolygon(): Query<MapPolygon> = selectAllMapPolygon { id, beamId, powerLevel, coordinates, isUplink ->
    MapPolygon(
      id,
      beamId,
      powerLevel,
      coordinates,
      isUplink
    )
  }

  override fun hasMapPolygon(): Query<Long> = Query(-753478198, hasMapPolygon, driver, "data.sq", "hasMapPolygon", "SELECT COUNT(1) FROM mapPolygon", {
    it.getLong(0)!!
  })

  /**
   * The power columns map in table order: three nullable foreign ids, a text linkType, then two
   * doubles.
   */
  override fun <T : Any> selectAllPower(mapper: (
    id: Long,
    satelliteId: Long?,
    beamId: Long?,
    cityId: Long?,
    linkType: String?,
    power: Double?,
    elevationAngle: Double?
  ) -> T): Query<T> = Query(1081027566, selectAllPower, driver, "data.sq", "selectAllPower", "SELECT * FROM power", {
    mapper(
      it.getLong(0)!!,
      it.getLong(1),
      it.getLong(2),
      it.getLong(3),
      it.getString(4),
      it.getDouble(5),
      it.getDouble(6)
    )
  })

  override fun selectAllPower(): Query<Power> = selectAllPower { id, satelliteId, beamId, cityId, linkType, power, elevationAngle ->
    Power(
      id,
      satelliteId,
      beamId,
      cityId,
      linkType,
      power,
      elevationAngle
    )
  }

  override fun hasPower(): Query<Long> = Query(1511928825, hasPower, driver, "data.sq", "hasPower", "SELECT COUNT(1) FROM power", {
    it.getLong(0)!!
  })

  /**
   * Region rows carry an acronym. satelliteWithBeamByRegion filters on that acronym rather than on
   * the id.
   */
  override fun <T : Any> selectAllRegion(mapper: (
    id: Long,
    name: String?,
    acronym: String?
  ) -> T): Query<T> = Query(-800333525, selectAllRegion, driver, "data.sq", "selectAllRegion", "SELECT * FROM region", {
    mapper(
      it.getLong(0)!!,
      it.getString(1),
      it.getString(2)
    )
  })

  override fun selectAllRegion(): Query<Region> = selectAllRegion { id, name, acronym ->
    Region(
      id,
      name,
      acronym
    )
  }

  override fun hasRegion(): Query<Long> = Query(-327296384, hasRegion, driver, "data.sq", "hasRegion", "SELECT COUNT(1) FROM region", {
    it.getLong(0)!!
  })

  /**
   * Reads 13 satellite columns in table order. Positions 2 and 3 hold two different things:
   * orbitalPosition as text and orbitSlot as a double.
   */
  override fun <T : Any> selectAllSatellite(mapper: (
    id: Long,
    name: String?,
    orbitalPosition: String?,
    orbitSlot: Double?,
    satelliteDescription: String?,
    satelliteLaunchYear: Long?,
    satelliteExpectedEOL: Long?,
    satelliteCBandPayload: String?,
    satelliteKuBandPayload: String?,
    satelliteKaBandPayload: String?,
    htsSupplyC: String?,
    htsSupplyKu: String?,
    htsSupplyKa: String?
  ) -> T): Query<T> = Query(1269026724, selectAllSatellite, driver, "data.sq", "selectAllSatellite", "SELECT * FROM satellite", {
    mapper(
      it.getLong(0)!!,
      it.getString(1),
      it.getString(2),
      it.getDouble(3),
      it.getString(4),
      it.getLong(5),
      it.getLong(6),
      it.getString(7),
      it.getString(8),
      it.getString(9),
      it.getString(10),
      it.getString(11),
      it.getString(12)
    )
  })

  override fun selectAllSatellite(): Query<Satellite> = selectAllSatellite { id, name, orbitalPosition, orbitSlot, satelliteDescription, satelliteLaunchYear, satelliteExpectedEOL, satelliteCBandPayload, satelliteKuBandPayload, satelliteKaBandPayload, htsSupplyC, htsSupplyKu, htsSupplyKa ->
    Satellite(
      id,
      name,
      orbitalPosition,
      orbitSlot,
      satelliteDescription,
      satelliteLaunchYear,
      satelliteExpectedEOL,
      satelliteCBandPayload,
      satelliteKuBandPayload,
      satelliteKaBandPayload,
      htsSupplyC,
      htsSupplyKu,
      htsSupplyKa
    )
  }

  override fun hasSatellite(): Query<Long> = Query(1730796079, hasSatellite, driver, "data.sq", "hasSatellite", "SELECT COUNT(1) FROM satellite", {
    it.getLong(0)!!
  })

  /**
   * Column order follows the aliased SELECT list of SatelliteWithBeamByRegionQuery, not any one
   * table. Only beam_id and satellite_id are read with !!, because the beam row and its
   * inner-joined satellite are always present. cityId, power_id, power and elevationAngle come
   * through the LEFT JOIN and are NULL for a beam without power rows.
   */
  override fun <T : Any> satelliteWithBeamByRegion(acronym: Collection<String>, mapper: (
    beamRegions: String?,
    beamCountries: String?,
    cityId: Long?,
    power_id: Long?,
    beam_id: Long,
    satellite_id: Long,
    satellite_name: String?,
    orbitalPosition: String?,
    beam_name: String?,
    power: Double?,
    elevationAngle: Double?
  ) -> T): Query<T> = SatelliteWithBeamByRegionQuery(acronym) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getDouble(9),
      cursor.getDouble(10)
    )
  }

  /**
   * Packs each joined row into SatelliteWithBeamByRegion, keeping the nullable power-side fields
   * as they are.
   */
  override fun satelliteWithBeamByRegion(acronym: Collection<String>): Query<SatelliteWithBeamByRegion> = satelliteWithBeamByRegion(acronym) { beamRegions, beamCountries, cityId, power_id, beam_id, satellite_id, satellite_name, orbitalPosition, beam_name, power, elevationAngle ->
    SatelliteWithBeamByRegion(
      beamRegions,
      beamCountries,
      cityId,
      power_id,
      beam_id,
      satellite_id,
      satellite_name,
      orbitalPosition,
      beam_name,
      power,
      elevationAngle
    )
  }

  /**
   * Reads the same eleven positional columns as satelliteWithBeamByRegion, since all three
   * satelliteWithBeam queries share one SELECT list.
   */
  override fun <T : Any> satelliteWithBeamByCountry(name: Collection<String>, mapper: (
    beamRegions: String?,
    beamCountries: String?,
    cityId: Long?,
    power_id: Long?,
    beam_id: Long,
    satellite_id: Long,
    satellite_name: String?,
    orbitalPosition: String?,
    beam_name: String?,
    power: Double?,
    elevationAngle: Double?
  ) -> T): Query<T> = SatelliteWithBeamByCountryQuery(name) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getDouble(9),
      cursor.getDouble(10)
    )
  }

  override fun satelliteWithBeamByCountry(name: Collection<String>): Query<SatelliteWithBeamByCountry> = satelliteWithBeamByCountry(name) { beamRegions, beamCountries, cityId, power_id, beam_id, satellite_id, satellite_name, orbitalPosition, beam_name, power, elevationAngle ->
    SatelliteWithBeamByCountry(
      beamRegions,
      beamCountries,
      cityId,
      power_id,
      beam_id,
      satellite_id,
      satellite_name,
      orbitalPosition,
      beam_name,
      power,
      elevationAngle
    )
  }

  /**
   * The power and elevationAngle arguments here are minimum thresholds handed to the query. The
   * mapper's own power and elevationAngle parameters are the per-row values that come back.
   */
  override fun <T : Any> satelliteWithBeamByCity(
    name: Collection<String>,
    power: Double?,
    elevationAngle: Double?,
    mapper: (
      beamRegions: String?,
      beamCountries: String?,
      cityId: Long?,
      power_id: Long?,
      beam_id: Long,
      satellite_id: Long,
      satellite_name: String?,
      orbitalPosition: String?,
      beam_name: String?,
      power: Double?,
      elevationAngle: Double?
    ) -> T
  ): Query<T> = SatelliteWithBeamByCityQuery(name, power, elevationAngle) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getDouble(9),
      cursor.getDouble(10)
    )
  }

  /**
   * Row values are renamed power_ and elevationAngle_ so that they do not shadow the threshold
   * arguments of the same names.
   */
  override fun satelliteWithBeamByCity(
    name: Collection<String>,
    power: Double?,
    elevationAngle: Double?
  ): Query<SatelliteWithBeamByCity> = satelliteWithBeamByCity(name, power, elevationAngle) { beamRegions, beamCountries, cityId, power_id, beam_id, satellite_id, satellite_name, orbitalPosition, beam_name, power_, elevationAngle_ ->
    SatelliteWithBeamByCity(
      beamRegions,
      beamCountries,
      cityId,
      power_id,
      beam_id,
      satellite_id,
      satellite_name,
      orbitalPosition,
      beam_name,
      power_,
      elevationAngle_
    )
  }

  /**
   * GROUP BY returns one row per distinct orbitalPosition, with all NULL positions folded into one
   * row. Three satellites at two positions give two rows. There is no ORDER BY, so the order is
   * undeclared.
   */
  override fun <T : Any> selectAllOrbitalPositions(mapper: (orbitalPosition: String?) -> T): Query<T> = Query(926158700, selectAllOrbitalPositions, driver, "data.sq", "selectAllOrbitalPositions", """
  |SELECT orbitalPosition
  |FROM satellite
  |GROUP BY orbitalPosition
  """.trimMargin(), {
    mapper(
      it.getString(0)
    )
  })

  /**
   * Wraps each distinct position, possibly null, in SelectAllOrbitalPositions.
   */
  override fun selectAllOrbitalPositions(): Query<SelectAllOrbitalPositions> = selectAllOrbitalPositions { orbitalPosition ->
    SelectAllOrbitalPositions(
      orbitalPosition
    )
  }

  /**
   * Delegates to SelectSatellitesByOrbitalPositionsQuery; rows come sorted by name and are read in
   * satellite column order.
   */
  override fun <T : Any> selectSatellitesByOrbitalPositions(orbitalPosition: Collection<String>, mapper: (
    id: Long,
    name: String?,
    orbitalPosition: String?,
    orbitSlot: Double?,
    satelliteDescription: String?,
    satelliteLaunchYear: Long?,
    satelliteExpectedEOL: Long?,
    satelliteCBandPayload: String?,
    satelliteKuBandPayload: String?,
    satelliteKaBandPayload: String?,
    htsSupplyC: String?,
    htsSupplyKu: String?,
    htsSupplyKa: String?
  ) -> T): Query<T> = SelectSatellitesByOrbitalPositionsQuery(orbitalPosition) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getDouble(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12)
    )
  }

  /**
   * orbitalPosition_ keeps the row value apart from the orbitalPosition collection argument.
   */
  override fun selectSatellitesByOrbitalPositions(orbitalPosition: Collection<String>): Query<Satellite> = selectSatellitesByOrbitalPositions(orbitalPosition) { id, name, orbitalPosition_, orbitSlot, satelliteDescription, satelliteLaunchYear, satelliteExpectedEOL, satelliteCBandPayload, satelliteKuBandPayload, satelliteKaBandPayload, htsSupplyC, htsSupplyKu, htsSupplyKa ->
    Satellite(
      id,
      name,
      orbitalPosition_,
      orbitSlot,
      satelliteDescription,
      satelliteLaunchYear,
      satelliteExpectedEOL,
      satelliteCBandPayload,
      satelliteKuBandPayload,
      satelliteKaBandPayload,
      htsSupplyC,
      htsSupplyKu,
      htsSupplyKa
    )
  }

  /**
   * Binds the id as the only parameter. The rows use the same positional layout as
   * selectAllSatellite.
   */
  override fun <T : Any> selectSatelliteById(id: Long, mapper: (
    id: Long,
    name: String?,
    orbitalPosition: String?,
    orbitSlot: Double?,
    satelliteDescription: String?,
    satelliteLaunchYear: Long?,
    satelliteExpectedEOL: Long?,
    satelliteCBandPayload: String?,
    satelliteKuBandPayload: String?,
    satelliteKaBandPayload: String?,
    htsSupplyC: String?,
    htsSupplyKu: String?,
    htsSupplyKa: String?
  ) -> T): Query<T> = SelectSatelliteByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getDouble(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12)
    )
  }

  /**
   * The row id is named id_ because id is already the lookup argument.
   */
  override fun selectSatelliteById(id: Long): Query<Satellite> = selectSatelliteById(id) { id_, name, orbitalPosition, orbitSlot, satelliteDescription, satelliteLaunchYear, satelliteExpectedEOL, satelliteCBandPayload, satelliteKuBandPayload, satelliteKaBandPayload, htsSupplyC, htsSupplyKu, htsSupplyKa ->
    Satellite(
      id_,
      name,
      orbitalPosition,
      orbitSlot,
      satelliteDescription,
      satelliteLaunchYear,
      satelliteExpectedEOL,
      satelliteCBandPayload,
      satelliteKuBandPayload,
      satelliteKaBandPayload,
      htsSupplyC,
      htsSupplyKu,
      htsSupplyKa
    )
  }

  /**
   * satelliteId is nullable. A null value is passed on, and SelectBeamsForSatelliteQuery turns it
   * into a match on beams whose satelliteId is NULL.
   */
  override fun <T : Any> selectBeamsForSatellite(satelliteId: Long?, mapper: (
    id: Long,
    satelliteId: Long?,
    name: String?,
    frequencyBand: String?,
    longitude360: Long?,
    seq: Long?,
    uplinkFrequency: String?,
    downlinkFrequency: String?,
    regions: String?,
    countries: String?
  ) -> T): Query<T> = SelectBeamsForSatelliteQuery(satelliteId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)
    )
  }

  /**
   * satelliteId_ avoids shadowing the satelliteId argument.
   */
  override fun selectBeamsForSatellite(satelliteId: Long?): Query<Beam> = selectBeamsForSatellite(satelliteId) { id, satelliteId_, name, frequencyBand, longitude360, seq, uplinkFrequency, downlinkFrequency, regions, countries ->
    Beam(
      id,
      satelliteId_,
      name,
      frequencyBand,
      longitude360,
      seq,
      uplinkFrequency,
      downlinkFrequency,
      regions,
      countries
    )
  }

  /**
   * A null beamId selects the polygons that have no beam, by the same IS switch as the beam
   * lookup.
   */
  override fun <T : Any> selectMapPolygonsForBeam(beamId: Long?, mapper: (
    id: Long,
    beamId: Long?,
    powerLevel: Double?,
    coordinates: String?,
    isUplink: Long?
  ) -> T): Query<T> = SelectMapPolygonsForBeamQuery(beamId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getDouble(2),
      cursor.getString(3),
      cursor.getLong(4)
    )
  }

  /**
   * beamId_ keeps the row value apart from the beamId argument.
   */
  override fun selectMapPolygonsForBeam(beamId: Long?): Query<MapPolygon> = selectMapPolygonsForBeam(beamId) { id, beamId_, powerLevel, coordinates, isUplink ->
    MapPolygon(
      id,
      beamId_,
      powerLevel,
      coordinates,
      isUplink
    )
  }

  /**
   * GROUP BY with ORDER BY ASC returns each distinct channel name once, sorted. In SQLite, NULL
   * sorts before text in ascending order, so the names B, null, A, B come back as null, A, B.
   */
  override fun <T : Any> selectUniqueChannelNames(mapper: (channelName: String?) -> T): Query<T> = Query(-1196691968, selectUniqueChannelNames, driver, "data.sq", "selectUniqueChannelNames", """
  |SELECT channelName
  |FROM lineup
  |GROUP BY channelName
  |ORDER BY channelName ASC
  """.trimMargin(), {
    mapper(
      it.getString(0)
    )
  })

  override fun selectUniqueChannelNames(): Query<SelectUniqueChannelNames> = selectUniqueChannelNames { channelName ->
    SelectUniqueChannelNames(
      channelName
    )
  }

  /**
   * Same dedupe-and-sort pattern over the package column; the Kotlin side calls it package_
   * because package is a keyword.
   */
  override fun <T : Any> selectUniquePackages(mapper: (package_: String?) -> T): Query<T> = Query(1528128616, selectUniquePackages, driver, "data.sq", "selectUniquePackages", """
  |SELECT package
  |FROM lineup
  |GROUP BY package
  |ORDER BY package ASC
  """.trimMargin(), {
    mapper(
      it.getString(0)
    )
  })

  override fun selectUniquePackages(): Query<SelectUniquePackages> = selectUniquePackages { package_ ->
    SelectUniquePackages(
      package_
    )
  }

  /**
   * Distinct languages in ascending order, with at most one null row, which comes first.
   */
  override fun <T : Any> selectUniqueLanguages(mapper: (language: String?) -> T): Query<T> = Query(-156387328, selectUniqueLanguages, driver, "data.sq", "selectUniqueLanguages", """
  |SELECT language
  |FROM lineup
  |GROUP BY language
  |ORDER BY language ASC
  """.trimMargin(), {
    mapper(
      it.getString(0)
    )
  })

  override fun selectUniqueLanguages(): Query<SelectUniqueLanguages> = selectUniqueLanguages { language ->
    SelectUniqueLanguages(
      language
    )
  }

  /**
   * Distinct sdHd values in ascending order; the label "resolution" appears only in
   * satellitesByLineUp.
   */
  override fun <T : Any> selectUniqueChannelResolutions(mapper: (sdHd: String?) -> T): Query<T> = Query(1620036095, selectUniqueChannelResolutions, driver, "data.sq", "selectUniqueChannelResolutions", """
  |SELECT sdHd
  |FROM lineup
  |GROUP BY sdHd
  |ORDER BY sdHd ASC
  """.trimMargin(), {
    mapper(
      it.getString(0)
    )
  })

  override fun selectUniqueChannelResolutions(): Query<SelectUniqueChannelResolutions> = selectUniqueChannelResolutions { sdHd ->
    SelectUniqueChannelResolutions(
      sdHd
    )
  }

  /**
   * Distinct themes in ascending order, with one row for NULL if any lineup has no theme.
   */
  override fun <T : Any> selectUniqueTheme(mapper: (theme: String?) -> T): Query<T> = Query(-1735454674, selectUniqueTheme, driver, "data.sq", "selectUniqueTheme", """
  |SELECT theme
  |FROM lineup
  |GROUP BY theme
  |ORDER BY theme ASC
  """.trimMargin(), {
    mapper(
      it.getString(0)
    )
  })

  override fun selectUniqueTheme(): Query<SelectUniqueTheme> = selectUniqueTheme { theme ->
    SelectUniqueTheme(
      theme
    )
  }

  /**
   * The inner join keeps only lineup rows whose satelliteId matches a satellite, so lineups with a
   * NULL or unmatched satelliteId are dropped. sdHd and encrypted are renamed resolution and
   * encryption. The sr column is the same constant on every row. Rows are sorted by satellite
   * name.
   */
  override fun <T : Any> satellitesByLineUp(mapper: (
    satelliteId: Long?,
    channelName: String?,
    package_: String?,
    name: String?,
    beamName: String?,
    orbitalPosition: String?,
    language: String?,
    theme: String?,
    resolution: String?,
    encryption: Long?,
    frequency: String?,
    sr: String
  ) -> T): Query<T> = Query(-1860534388, satellitesByLineUp, driver, "data.sq", "satellitesByLineUp", """SELECT satelliteId, channelName, package, satellite.name, beamName, orbitalPosition, language, theme, sdHd AS resolution, encrypted AS encryption, frequency, "-" AS sr
  |FROM satellite
  |INNER JOIN lineup ON satellite.id = lineup.satelliteId
  |ORDER BY satellite.name ASC""".trimMargin(), {
    // sr is read with !! because it is a literal in the SELECT list, never NULL. satelliteId comes
    // from lineup and stays nullable in the mapper type.
    mapper(
      it.getLong(0),
      it.getString(1),
      it.getString(2),
      it.getString(3),
      it.getString(4),
      it.getString(5),
      it.getString(6),
      it.getString(7),
      it.getString(8),
      it.getLong(9),
      it.getString(10),
      it.getString(11)!!
    )
  })

  override fun satellitesByLineUp(): Query<SatellitesByLineUp> = satellitesByLineUp { satelliteId, channelName, package_, name, beamName, orbitalPosition, language, theme, resolution, encryption, frequency, sr ->
    SatellitesByLineUp(
      satelliteId,
      channelName,
      package_,
      name,
      beamName,
      orbitalPosition,
      language,
      theme,
      resolution,
      encryption,
      frequency,
      sr
    )
  }

  /**
   * VALUES without a column list binds all ten columns in table order, including the caller's id.
   * If execute throws, for example on a duplicate id, notifyQueries is not reached and listeners
   * are not told.
   */
  override fun insertBeam(beam: Beam) {
    driver.execute(585842678, """INSERT INTO beam VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 10) {
      bindLong(1, beam.id)
      bindLong(2, beam.satelliteId)
      bindString(3, beam.name)
      bindString(4, beam.frequencyBand)
      bindLong(5, beam.longitude360)
      bindLong(6, beam.seq)
      bindString(7, beam.uplinkFrequency)
      bindString(8, beam.downlinkFrequency)
      bindString(9, beam.regions)
      bindString(10, beam.countries)
    }
    // The notify set is every query whose SQL reads beam. selectMapPolygonsForBeam is left out
    // because it reads only mapPolygon.
    notifyQueries(585842678, { database.dataQueries.selectAllBeam + database.dataQueries.hasBeam + database.dataQueries.satelliteWithBeamByRegion + database.dataQueries.satelliteWithBeamByCountry + database.dataQueries.satelliteWithBeamByCity + database.dataQueries.selectBeamsForSatellite })
  }

  /**
   * Deletes every beam row, with no WHERE clause, and then notifies the same lists as insertBeam.
   */
  override fun deleteAllBeam() {
    driver.execute(2015710231, """DELETE FROM beam""", 0)
    notifyQueries(2015710231, { database.dataQueries.selectAllBeam + database.dataQueries.hasBeam + database.dataQueries.satelliteWithBeamByRegion + database.dataQueries.satelliteWithBeamByCountry + database.dataQueries.satelliteWithBeamByCity + database.dataQueries.selectBeamsForSatellite })
  }

  /**
   * The five city columns are bound in table order, with the caller-supplied id first.
   */
  override fun insertCity(city: City) {
    driver.execute(585876914, """INSERT INTO city VALUES (?, ?, ?, ?, ?)""", 5) {
      bindLong(1, city.id)
      bindString(2, city.name)
      bindLong(3, city.country_id)
      bindDouble(4, city.latitude)
      bindDouble(5, city.longitude)
    }
    // City changes reach all three satelliteWithBeam queries, because each one filters
    // power.cityId through a subquery on city.
    notifyQueries(585876914, { database.dataQueries.selectAllCity + database.dataQueries.hasCity + database.dataQueries.selectCitiesByCountry + database.dataQueries.satelliteWithBeamByRegion + database.dataQueries.satelliteWithBeamByCountry + database.dataQueries.satelliteWithBeamByCity })
  }

  override fun deleteAllCity() {
    driver.execute(2015744467, """DELETE FROM city""", 0)
    notifyQueries(2015744467, { database.dataQueries.selectAllCity + database.dataQueries.hasCity + database.dataQueries.selectCitiesByCountry + database.dataQueries.satelliteWithBeamByRegion + database.dataQueries.satelliteWithBeamByCountry + database.dataQueries.satelliteWithBeamByCity })
  }

  /**
   * Binds the caller's id, name and region_id in table order.
   */
  override fun insertCountry(country: Country) {
    driver.execute(-715460113, """INSERT INTO country VALUES (?, ?, ?)""", 3) {
      bindLong(1, country.id)
      bindString(2, country.name)
      bindLong(3, country.region_id)
    }
    // satelliteWithBeamByCity is not notified, because its city subquery never joins country.
    notifyQueries(-715460113, { database.dataQueries.selectAllCountry + database.dataQueries.hasCountry + database.dataQueries.selectCountriesByRegion + database.dataQueries.satelliteWithBeamByRegion + database.dataQueries.satelliteWithBeamByCountry })
  }

  override fun deleteAllCountry() {
    driver.execute(-1016830418, """DELETE FROM country""", 0)
    notifyQueries(-1016830418, { database.dataQueries.selectAllCountry + database.dataQueries.hasCountry + database.dataQueries.selectCountriesByRegion + database.dataQueries.satelliteWithBeamByRegion + database.dataQueries.satelliteWithBeamByCountry })
  }

  /**
   * All 17 lineup columns are bound in table order; positions 15 and 16 take Longs and the rest
   * take Strings.
   */
  override fun insertLineup(lineup: Lineup) {
    driver.execute(644466710, """INSERT INTO lineup VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 17) {
      bindLong(1, lineup.id)
      bindLong(2, lineup.satelliteId)
      bindString(3, lineup.beamName)
      bindString(4, lineup.region)
      bindString(5, lineup.channelName)
      bindString(6, lineup.language)
      bindString(7, lineup.theme)
      bindString(8, lineup.sdHd)
      bindString(9, lineup.transmissionSystem)
      bindString(10, lineup.transmissionMode)
      bindString(11, lineup.modulation)
      bindString(12, lineup.fec)
      bindString(13, lineup.tpNumber)
      bindString(14, lineup.frequency)
      bindLong(15, lineup.encrypted)
      bindLong(16, lineup.tierOneChannels)
      bindString(17, lineup.package_)
    }
    // Lineup writes reach the five distinct-value queries and satellitesByLineUp, the only queries
    // that read lineup beyond selectAllLineup and hasLineup.
    notifyQueries(644466710, { database.dataQueries.selectAllLineup + database.dataQueries.hasLineup + database.dataQueries.selectUniqueChannelNames + database.dataQueries.selectUniquePackages + database.dataQueries.selectUniqueLanguages + database.dataQueries.selectUniqueChannelResolutions + database.dataQueries.selectUniqueTheme + database.dataQueries.satellitesByLineUp })
  }

  override fun deleteAllLineup() {
    driver.execute(357650423, """DELETE FROM lineup""", 0)
    // Empties lineup and notifies the same eight lists as insertLineup.
    notifyQueries(357650423, { database.dataQueries.selectAllLineup + database.dataQueries.hasLineup + database.dataQueries.selectUniqueChannelNames + database.dataQueries.selectUniquePackages + database.dataQueries.selectUniqueLanguages + database.dataQueries.selectUniqueChannelResolutions + database.dataQueries.selectUniqueTheme + database.dataQueries.satellitesByLineUp })
  }

  /**
   * Unlike the other inserts, this one takes column values instead of a row object. It leaves id
   * out of the column list, so the stored id comes from the table definition.
   */
  override fun insertMapPolygon(
    beamId: Long?,
    powerLevel: Double?,
    coordinates: String?,
    isUplink: Long?
  ) {
    // The four placeholders follow the explicit column list, not the table order.
    driver.execute(-1908120763, """INSERT INTO mapPolygon (beamId, powerLevel, coordinates, isUplink) VALUES (?, ?, ?, ?)""", 4) {
      bindLong(1, beamId)
      bindDouble(2, powerLevel)
      bindString(3, coordinates)
      bindLong(4, isUplink)
    }
    // Only the three queries that read mapPolygon are notified.
    notifyQueries(-1908120763, { database.dataQueries.selectAllMapPolygon + database.dataQueries.hasMapPolygon + database.dataQueries.selectMapPolygonsForBeam })
  }

  override fun deleteAllMapPolygon() {
    driver.execute(745738918, """DELETE FROM mapPolygon""", 0)
    notifyQueries(745738918, { database.dataQueries.selectAllMapPolygon + database.dataQueries.hasMapPolygon + database.dataQueries.selectMapPolygonsForBeam })
  }

  /**
   * Like insertMapPolygon, this takes loose values and leaves id to the table. Any of the six
   * values may be null and is bound as SQL NULL.
   */
  override fun insertPower(
    satelliteId: Long?,
    beamId: Long?,
    cityId: Long?,
    linkType: String?,
    power: Double?,
    elevationAngle: Double?
  ) {
    // The spaces inside the placeholder list do not matter; six parameters are declared and bound
    // 1 to 6.
    driver.execute(994502046, """INSERT INTO power (satelliteId, beamId, cityId, linkType, power, elevationAngle) VALUES (?, ?, ?, ? , ? , ?)""", 6) {
      bindLong(1, satelliteId)
      bindLong(2, beamId)
      bindLong(3, cityId)
      bindString(4, linkType)
      bindDouble(5, power)
      bindDouble(6, elevationAngle)
    }
    // Power rows feed the LEFT JOIN of all three satelliteWithBeam queries, so those are notified
    // along with the plain power queries.
    notifyQueries(994502046, { database.dataQueries.selectAllPower + database.dataQueries.hasPower + database.dataQueries.satelliteWithBeamByRegion + database.dataQueries.satelliteWithBeamByCountry + database.dataQueries.satelliteWithBeamByCity })
  }

  override fun deleteAllPower() {
    driver.execute(-1924244067, """DELETE FROM power""", 0)
    notifyQueries(-1924244067, { database.dataQueries.selectAllPower + database.dataQueries.hasPower + database.dataQueries.satelliteWithBeamByRegion + database.dataQueries.satelliteWithBeamByCountry + database.dataQueries.satelliteWithBeamByCity })
  }

  /**
   * Binds id, name and acronym in table order.
   */
  override fun insertRegion(region: Region) {
    driver.execute(812342651, """INSERT INTO region VALUES (?, ?, ?)""", 3) {
      bindLong(1, region.id)
      bindString(2, region.name)
      bindString(3, region.acronym)
    }
    // Of the joined queries, only satelliteWithBeamByRegion reads region, so it is the only one
    // notified.
    notifyQueries(812342651, { database.dataQueries.selectAllRegion + database.dataQueries.hasRegion + database.dataQueries.satelliteWithBeamByRegion })
  }

  override fun deleteAllRegion() {
    driver.execute(525526364, """DELETE FROM region""", 0)
    notifyQueries(525526364, { database.dataQueries.selectAllRegion + database.dataQueries.hasRegion + database.dataQueries.satelliteWithBeamByRegion })
  }

  /**
   * All 13 satellite columns are bound in table order; orbitSlot goes through bindDouble while
   * orbitalPosition goes through bindString.
   */
  override fun insertSatellite(satellite: Satellite) {
    driver.execute(1000812884, """INSERT INTO satellite VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 13) {
      bindLong(1, satellite.id)
      bindString(2, satellite.name)
      bindString(3, satellite.orbitalPosition)
      bindDouble(4, satellite.orbitSlot)
      bindString(5, satellite.satelliteDescription)
      bindLong(6, satellite.satelliteLaunchYear)
      bindLong(7, satellite.satelliteExpectedEOL)
      bindString(8, satellite.satelliteCBandPayload)
      bindString(9, satellite.satelliteKuBandPayload)
      bindString(10, satellite.satelliteKaBandPayload)
      bindString(11, satellite.htsSupplyC)
      bindString(12, satellite.htsSupplyKu)
      bindString(13, satellite.htsSupplyKa)
    }
    // This notify set names nine lists, covering every query that reads satellite, including
    // satellitesByLineUp through its join.
    notifyQueries(1000812884, { database.dataQueries.selectAllSatellite + database.dataQueries.hasSatellite + database.dataQueries.satelliteWithBeamByRegion + database.dataQueries.satelliteWithBeamByCountry + database.dataQueries.satelliteWithBeamByCity + database.dataQueries.selectAllOrbitalPositions + database.dataQueries.selectSatellitesByOrbitalPositions + database.dataQueries.selectSatelliteById + database.dataQueries.satellitesByLineUp })
  }

  /**
   * Empties satellite and notifies the same nine lists as insertSatellite.
   */
  override fun deleteAllSatellite() {
    driver.execute(-853241389, """DELETE FROM satellite""", 0)
    notifyQueries(-853241389, { database.dataQueries.selectAllSatellite + database.dataQueries.hasSatellite + database.dataQueries.satelliteWithBeamByRegion + database.dataQueries.satelliteWithBeamByCountry + database.dataQueries.satelliteWithBeamByCity + database.dataQueries.selectAllOrbitalPositions + database.dataQueries.selectSatellitesByOrbitalPositions + database.dataQueries.selectSatelliteById + database.dataQueries.satellitesByLineUp })
  }

  /**
   * Keeps the id collection so that execute can rebuild the IN list on every run, including
   * re-runs after a notification.
   */
  private inner class SelectCitiesByCountryQuery<out T : Any>(
    public val country_id: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectCitiesByCountry, mapper) {
    override fun execute(): SqlCursor {
      // createArguments gives one placeholder per element, so three ids produce a
      // three-placeholder list and the statement declares three parameters.
      val country_idIndexes = createArguments(count = country_id.size)
      // The identifier is null because the SQL text changes with the number of ids, so no single
      // identifier fits every variant.
      return driver.executeQuery(null, """SELECT * FROM city WHERE country_id IN $country_idIndexes""", country_id.size) {
        // Binding indexes are 1-based and follow the collection's iteration order, matching the
        // placeholders one to one.
        country_id.forEachIndexed { index, country_id_ ->
          bindLong(index + 1, country_id_)
        }
      }
    }

    override fun toString(): String = "data.sq:selectCitiesByCountry"
  }

  /**
   * Same pattern as SelectCitiesByCountryQuery, keyed on country.region_id.
   */
  private inner class SelectCountriesByRegionQuery<out T : Any>(
    public val region_id: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectCountriesByRegion, mapper) {
    override fun execute(): SqlCursor {
      // One placeholder per region id; the count is also passed as the parameter count.
      val region_idIndexes = createArguments(count = region_id.size)
      return driver.executeQuery(null, """SELECT * FROM country WHERE region_id IN $region_idIndexes""", region_id.size) {
        region_id.forEachIndexed { index, region_id_ ->
          bindLong(index + 1, region_id_)
        }
      }
    }

    override fun toString(): String = "data.sq:selectCountriesByRegion"
  }

  /**
   * Returns each beam with its satellite, plus downlink power rows for cities in the given
   * regions.
   */
  private inner class SatelliteWithBeamByRegionQuery<out T : Any>(
    public val acronym: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(satelliteWithBeamByRegion, mapper) {
    override fun execute(): SqlCursor {
      val acronymIndexes = createArguments(count = acronym.size)
      // The WHERE clause runs after the LEFT JOIN. A beam with no power rows at all passes through
      // once with NULL power columns. A beam whose power rows all belong to cities outside the
      // regions is dropped completely. If no acronym matches, only beams with no power rows
      // remain.
      return driver.executeQuery(null, """
      |SELECT beam.regions AS beamRegions, beam.countries AS beamCountries, power.cityId, power.id AS power_id, beam.id AS beam_id, satellite.id AS satellite_id, satellite.name AS satellite_name, satellite.orbitalPosition, beam.name AS beam_name, power.power AS power, power.elevationAngle AS elevationAngle
      |FROM beam
      |INNER JOIN satellite ON beam.satelliteId = satellite.id
      |LEFT JOIN power ON power.beamId = beam.id
      |WHERE
      |(power.cityId IN (SELECT city.id FROM city INNER JOIN country ON city.country_id = country.id INNER JOIN region ON region.id = country.region_id WHERE region.acronym IN $acronymIndexes) OR power.id IS NULL)
      |AND (power.linkType = 'DOWNLINK' OR power.linkType IS NULL)
      |ORDER BY satellite.name ASC
      """.trimMargin(), acronym.size) {
        acronym.forEachIndexed { index, acronym_ ->
          bindString(index + 1, acronym_)
        }
      }
    }

    override fun toString(): String = "data.sq:satelliteWithBeamByRegion"
  }

  /**
   * Same join as the region query, but it filters cities by country name, so only city and country
   * are read in the subquery.
   */
  private inner class SatelliteWithBeamByCountryQuery<out T : Any>(
    public val name: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(satelliteWithBeamByCountry, mapper) {
    override fun execute(): SqlCursor {
      val nameIndexes = createArguments(count = name.size)
      // Rows are ordered by satellite name, then beam name, both ascending. Beams under one
      // satellite therefore come out grouped and alphabetical.
      return driver.executeQuery(null, """
      |SELECT beam.regions AS beamRegions, beam.countries AS beamCountries, power.cityId, power.id AS power_id, beam.id AS beam_id, satellite.id AS satellite_id, satellite.name AS satellite_name, satellite.orbitalPosition, beam.name AS beam_name, power.power AS power, power.elevationAngle AS elevationAngle
      |FROM beam
      |INNER JOIN satellite ON beam.satelliteId = satellite.id
      |LEFT JOIN power ON power.beamId = beam.id
      |WHERE (power.cityId IN (SELECT city.id FROM city INNER JOIN country ON city.country_id = country.id WHERE country.name IN $nameIndexes) OR power.id IS NULL)
      |AND (power.linkType = 'DOWNLINK' OR power.linkType IS NULL)
      |ORDER BY satellite.name, beam.name ASC
      """.trimMargin(), name.size) {
        name.forEachIndexed { index, name_ ->
          bindString(index + 1, name_)
        }
      }
    }

    override fun toString(): String = "data.sq:satelliteWithBeamByCountry"
  }

  /**
   * Adds two minimum thresholds to the city-name filter, and keeps them so that re-runs bind the
   * same values.
   */
  private inner class SatelliteWithBeamByCityQuery<out T : Any>(
    public val name: Collection<String>,
    public val power: Double?,
    public val elevationAngle: Double?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(satelliteWithBeamByCity, mapper) {
    override fun execute(): SqlCursor {
      val nameIndexes = createArguments(count = name.size)
      // With a non-null power threshold of 40, a row with power 35 fails, a row with power 45
      // passes, and a row with NULL power passes. If the threshold itself is null, power >= NULL
      // is never true, so only rows with NULL power remain. elevationAngle works the same way.
      return driver.executeQuery(null, """
      |SELECT beam.regions AS beamRegions, beam.countries AS beamCountries, power.cityId, power.id AS power_id, beam.id AS beam_id, satellite.id AS satellite_id, satellite.name AS satellite_name, satellite.orbitalPosition, beam.name AS beam_name, power.power AS power, power.elevationAngle AS elevationAngle
      |FROM beam
      |INNER JOIN satellite ON beam.satelliteId = satellite.id
      |LEFT JOIN power ON power.beamId = beam.id
      |WHERE (power.cityId IN (SELECT city.id FROM city WHERE city.name IN $nameIndexes) OR power.id IS NULL)
      |AND (power.linkType = 'DOWNLINK' OR power.linkType IS NULL)
      |AND (power.power >= ? OR power.power IS NULL)
      |AND (power.elevationAngle >= ? OR power.elevationAngle IS NULL)
      |ORDER BY satellite.name, beam.name ASC
      """.trimMargin(), name.size + 2) {
        name.forEachIndexed { index, name_ ->
          bindString(index + 1, name_)
        }
        // Name placeholders fill indexes 1 to size, so the two thresholds follow them. With 3
        // names, power binds at 4 and elevationAngle at 5, and the statement declares 5
        // parameters.
        bindDouble(name.size + 1, power)
        bindDouble(name.size + 2, elevationAngle)
      }
    }

    override fun toString(): String = "data.sq:satelliteWithBeamByCity"
  }

  /**
   * Returns satellites whose orbitalPosition is in the given collection, sorted by name.
   */
  private inner class SelectSatellitesByOrbitalPositionsQuery<out T : Any>(
    public val orbitalPosition: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectSatellitesByOrbitalPositions, mapper) {
    override fun execute(): SqlCursor {
      val orbitalPositionIndexes = createArguments(count = orbitalPosition.size)
      // Matching is exact text equality on orbitalPosition. A null satellite position never
      // matches an IN list.
      return driver.executeQuery(null, """
      |SELECT *
      |FROM satellite
      |WHERE orbitalPosition IN $orbitalPositionIndexes
      |ORDER BY name ASC
      """.trimMargin(), orbitalPosition.size) {
        orbitalPosition.forEachIndexed { index, orbitalPosition_ ->
          bindString(index + 1, orbitalPosition_)
        }
      }
    }

    override fun toString(): String = "data.sq:selectSatellitesByOrbitalPositions"
  }

  /**
   * The id is the only argument, so the SQL text is fixed.
   */
  private inner class SelectSatelliteByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectSatelliteById, mapper) {
    override fun execute(): SqlCursor {
      // Because the text never changes, a fixed non-null identifier is passed, unlike the IN-list
      // queries.
      return driver.executeQuery(1852623331, """
      |SELECT *
      |FROM satellite
      |WHERE id = ?
      |ORDER BY name ASC
      """.trimMargin(), 1) {
        bindLong(1, id)
      }
    }

    override fun toString(): String = "data.sq:selectSatelliteById"
  }

  /**
   * Keeps the nullable satelliteId, so execute can choose between IS and = each time it runs.
   */
  private inner class SelectBeamsForSatelliteQuery<out T : Any>(
    public val satelliteId: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectBeamsForSatellite, mapper) {
    override fun execute(): SqlCursor {
      // A null argument has to be compared with IS, since "= NULL" never matches
      return driver.executeQuery(null, """
      |SELECT *
      |FROM beam
      |WHERE satelliteId ${ if (satelliteId == null) "IS" else "=" } ?
      |ORDER BY seq ASC
      """.trimMargin(), 1) {
        // The one placeholder is bound in both branches. With null, the WHERE reads satelliteId IS
        // NULL and returns beams that have no satellite, ordered by seq.
        bindLong(1, satelliteId)
      }
    }

    override fun toString(): String = "data.sq:selectBeamsForSatellite"
  }

  /**
   * Mirrors SelectBeamsForSatelliteQuery for polygons, switching between IS and = on a nullable
   * beamId.
   */
  private inner class SelectMapPolygonsForBeamQuery<out T : Any>(
    public val beamId: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectMapPolygonsForBeam, mapper) {
    override fun execute(): SqlCursor {
      // The identifier is null because the text has two variants. Rows are ordered by id, so
      // polygons come back in id order.
      return driver.executeQuery(null, """
      |SELECT *
      |FROM mapPolygon
      |WHERE beamId ${ if (beamId == null) "IS" else "=" } ?
      |ORDER BY id ASC
      """.trimMargin(), 1) {
        // A null beamId is bound as SQL NULL and paired with IS, so polygons without a beam can be
        // selected; = NULL would match none.
        bindLong(1, beamId)
      }
    }

    override fun toString(): String = "data.sq:selectMapPolygonsForBeam"
  }
}
