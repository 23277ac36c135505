/*
 * Declares the reads, inserts and deletes run against the satellite database, one method per
 * statement. Each read returns a SQLDelight Query that callers run with executeAsList or
 * executeAsOne, or observe through listeners. Most reads come in pairs: one returns a row type
 * such as Satellite or Beam, and the other takes a mapper lambda over the same columns and returns
 * Query<T>. Lookups chain by id, from region to country to city, from satellite to beam and from
 * beam to map polygon. Because the interface extends Transacter, clearing and reloading several
 * tables can run inside one transaction.
 */
package com.sollevia.whatsat.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface DataQueries : Transacter {
  fun selectAllSatellite(): Query<Satellite>

  /**
   * The mapper receives each row's columns in the order listed and builds a caller-chosen type
   * instead of Satellite; T is bounded by Any, so the lambda may not return null.
   */
  fun <T : Any> selectAllSatellite(mapper: (id: Long, name: String?, orbitalPosition: String?, orbitSlot: Double?, satelliteDescription: String?, satelliteLaunchYear: Long?, satelliteExpectedEOL: Long?, satelliteCBandPayload: String?, satelliteKuBandPayload: String?, satelliteKaBandPayload: String?, htsSupplyC: String?, htsSupplyKu: String?, htsSupplyKa: String?) -> T): Query<T>

  /**
   * Filters on id; executeAsOne on this query throws when no row comes back, while
   * executeAsOneOrNull returns null instead.
   */
  fun selectSatelliteById(id: Long): Query<Satellite>

  fun <T : Any> selectSatelliteById(id: Long, mapper: (id: Long, name: String?, orbitalPosition: String?, orbitSlot: Double?, satelliteDescription: String?, satelliteLaunchYear: Long?, satelliteExpectedEOL: Long?, satelliteCBandPayload: String?, satelliteKuBandPayload: String?, satelliteKaBandPayload: String?, htsSupplyC: String?, htsSupplyKu: String?, htsSupplyKa: String?) -> T): Query<T>

  fun selectAllLineup(): Query<Lineup>

  fun <T : Any> selectAllLineup(mapper: (id: Long, satelliteId: Long?, beamName: String?, region: String?, channelName: String?, language: String?, theme: String?, sdHd: String?, transmissionSystem: String?, transmissionMode: String?, modulation: String?, fec: String?, tpNumber: String?, frequency: String?, encrypted: Long?, tierOneChannels: Long?, package_: String?) -> T): Query<T>

  fun satellitesByLineUp(): Query<SatellitesByLineUp>

  /**
   * The mapper's parameters are unnamed, so a lambda must follow the column order by position;
   * only the last column, a String, is non-null.
   */
  fun <T : Any> satellitesByLineUp(mapper: (Long?, String?, String?, String?, String?, String?, String?, String?, String?, Long?, String?, String) -> T): Query<T>

  fun selectAllOrbitalPositions(): Query<SelectAllOrbitalPositions>

  /**
   * These single-column reads hand the mapper a nullable value, so a null stored in that column
   * can reach the caller as one of the results.
   */
  fun <T : Any> selectAllOrbitalPositions(mapper: (orbitalPosition: String?) -> T): Query<T>

  fun selectUniquePackages(): Query<SelectUniquePackages>

  fun <T : Any> selectUniquePackages(mapper: (package_: String?) -> T): Query<T>

  fun selectUniqueTheme(): Query<SelectUniqueTheme>

  fun <T : Any> selectUniqueTheme(mapper: (theme: String?) -> T): Query<T>

  fun selectUniqueChannelResolutions(): Query<SelectUniqueChannelResolutions>

  fun <T : Any> selectUniqueChannelResolutions(mapper: (sdHd: String?) -> T): Query<T>

  fun selectUniqueLanguages(): Query<SelectUniqueLanguages>

  fun <T : Any> selectUniqueLanguages(mapper: (language: String?) -> T): Query<T>

  fun selectUniqueChannelNames(): Query<SelectUniqueChannelNames>

  fun <T : Any> selectUniqueChannelNames(mapper: (channelName: String?) -> T): Query<T>

  /**
   * A Collection parameter binds a list of values, so one call matches satellites at every orbital
   * position the caller passes.
   */
  fun selectSatellitesByOrbitalPositions(orbitalPosition: Collection<String>): Query<Satellite>

  fun <T : Any> selectSatellitesByOrbitalPositions(orbitalPosition: Collection<String>, mapper: (id: Long, name: String?, orbitalPosition: String?, orbitSlot: Double?, satelliteDescription: String?, satelliteLaunchYear: Long?, satelliteExpectedEOL: Long?, satelliteCBandPayload: String?, satelliteKuBandPayload: String?, satelliteKaBandPayload: String?, htsSupplyC: String?, htsSupplyKu: String?, htsSupplyKa: String?) -> T): Query<T>

  /**
   * City names are given as a collection, while power and elevationAngle are single nullable
   * thresholds passed straight through to the query.
   */
  fun satelliteWithBeamByCity(
    name: Collection<String>,
    power: Double?,
    elevationAngle: Double?
  ): Query<SatelliteWithBeamByCity>

  /**
   * The eleven mapper arguments are positional; the fifth and sixth are non-null Long, and all
   * others may be null.
   */
  fun <T : Any> satelliteWithBeamByCity(
    name: Collection<String>,
    power: Double?,
    elevationAngle: Double?,
    mapper: (String?, String?, Long?, Long?, Long, Long, String?, String?, String?, Double?, Double?) -> T
  ): Query<T>

  fun satelliteWithBeamByCountry(name: Collection<String>): Query<SatelliteWithBeamByCountry>

  /**
   * The by-city, by-country and by-region mappers share one signature, so a single lambda can
   * serve all three lookups.
   */
  fun <T : Any> satelliteWithBeamByCountry(name: Collection<String>, mapper: (String?, String?, Long?, Long?, Long, Long, String?, String?, String?, Double?, Double?) -> T): Query<T>

  fun satelliteWithBeamByRegion(acronym: Collection<String>): Query<SatelliteWithBeamByRegion>

  fun <T : Any> satelliteWithBeamByRegion(acronym: Collection<String>, mapper: (String?, String?, Long?, Long?, Long, Long, String?, String?, String?, Double?, Double?) -> T): Query<T>

  fun selectAllMapPolygon(): Query<MapPolygon>

  fun <T : Any> selectAllMapPolygon(mapper: (id: Long, beamId: Long?, powerLevel: Double?, coordinates: String?, isUplink: Long?) -> T): Query<T>

  /**
   * beamId is nullable to match the column type; isUplink arrives as Long? rather than Boolean, so
   * callers compare it against numbers.
   */
  fun selectMapPolygonsForBeam(beamId: Long?): Query<MapPolygon>

  fun <T : Any> selectMapPolygonsForBeam(beamId: Long?, mapper: (id: Long, beamId: Long?, powerLevel: Double?, coordinates: String?, isUplink: Long?) -> T): Query<T>

  fun selectAllBeam(): Query<Beam>

  fun <T : Any> selectAllBeam(mapper: (id: Long, satelliteId: Long?, name: String?, frequencyBand: String?, longitude360: Long?, seq: Long?, uplinkFrequency: String?, downlinkFrequency: String?, regions: String?, countries: String?) -> T): Query<T>

  fun selectBeamsForSatellite(satelliteId: Long?): Query<Beam>

  fun <T : Any> selectBeamsForSatellite(satelliteId: Long?, mapper: (id: Long, satelliteId: Long?, name: String?, frequencyBand: String?, longitude360: Long?, seq: Long?, uplinkFrequency: String?, downlinkFrequency: String?, regions: String?, countries: String?) -> T): Query<T>

  fun selectAllRegion(): Query<Region>

  fun <T : Any> selectAllRegion(mapper: (id: Long, name: String?, acronym: String?) -> T): Query<T>

  fun selectAllCountry(): Query<Country>

  fun <T : Any> selectAllCountry(mapper: (id: Long, name: String?, region_id: Long?) -> T): Query<T>

  /**
   * Takes region ids as a collection, so countries for several regions come back in one query;
   * selectCitiesByCountry then narrows the same way to cities.
   */
  fun selectCountriesByRegion(region_id: Collection<Long>): Query<Country>

  fun <T : Any> selectCountriesByRegion(region_id: Collection<Long>, mapper: (id: Long, name: String?, region_id: Long?) -> T): Query<T>

  fun selectAllCity(): Query<City>

  fun <T : Any> selectAllCity(mapper: (id: Long, name: String?, country_id: Long?, latitude: Double?, longitude: Double?) -> T): Query<T>

  fun selectCitiesByCountry(country_id: Collection<Long>): Query<City>

  fun <T : Any> selectCitiesByCountry(country_id: Collection<Long>, mapper: (id: Long, name: String?, country_id: Long?, latitude: Double?, longitude: Double?) -> T): Query<T>

  fun selectAllPower(): Query<Power>

  fun <T : Any> selectAllPower(mapper: (id: Long, satelliteId: Long?, beamId: Long?, cityId: Long?, linkType: String?, power: Double?, elevationAngle: Double?) -> T): Query<T>

  /**
   * These inserts take whole row objects, including their ids, so the caller supplies each primary
   * key.
   */
  fun insertSatellite(satellite: Satellite)

  fun insertCity(city: City)

  fun insertCountry(country: Country)

  fun insertBeam(beam: Beam)

  fun insertRegion(region: Region)

  fun insertLineup(lineup: Lineup)

  /**
   * Unlike the other inserts, insertPower and insertMapPolygon take separate column values and no
   * id argument.
   */
  fun insertPower(
    satelliteId: Long?,
    beamId: Long?,
    cityId: Long?,
    linkType: String?,
    power: Double?,
    elevationAngle: Double?
  )

  fun insertMapPolygon(
    beamId: Long?,
    powerLevel: Double?,
    coordinates: String?,
    isUplink: Long?
  )

  /**
   * To replace table contents, callers can run these deletes followed by the inserts inside
   * transaction { }, so the batch commits or rolls back as a unit.
   */
  fun deleteAllSatellite()

  fun deleteAllCity()

  fun deleteAllCountry()

  fun deleteAllBeam()

  fun deleteAllRegion()

  fun deleteAllLineup()

  fun deleteAllPower()

  fun deleteAllMapPolygon()

  /**
   * Each has query yields Long values rather than table rows; read them with executeAsOne or
   * executeAsList like any other Query.
   */
  fun hasSatellite(): Query<Long>

  fun hasCity(): Query<Long>

  fun hasCountry(): Query<Long>

  fun hasBeam(): Query<Long>

  fun hasRegion(): Query<Long>

  fun hasLineup(): Query<Long>

  fun hasPower(): Query<Long>

  fun hasMapPolygon(): Query<Long>
}
