/*
 * Downloads the app's reference data from the backend and turns it into database entity objects
 * collected in a SyncDataModel. checkSync fetches the server's last-modified stamp as a Long.
 * syncData appends five download tasks to a ParallelExecutor, waits on executeAndWait, and has
 * each task copy its result into its own lists of one shared model. Every download runs its Call
 * synchronously and throws ApiException(DATA_SYNC_ERROR) when the response fails or holds no
 * non-null items.
 */
package com.sollevia.whatsat.service.sync

import com.jetbrains.handson.mpp.mobile.log
import com.sollevia.core.exception.ApiError
import com.sollevia.core.exception.ApiException
import com.sollevia.whatsat.db.Beam
import com.sollevia.whatsat.db.City
import com.sollevia.whatsat.db.Country
import com.sollevia.whatsat.db.Lineup
import com.sollevia.whatsat.db.MapPolygon
import com.sollevia.whatsat.db.Power
import com.sollevia.whatsat.db.Satellite
import com.sollevia.whatsat.model.SyncDataModel
import com.sollevia.whatsat.service.WebApi
import com.sollevia.whatsat.util.Logger
import com.sollevia.whatsat.util.ParallelExecutor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApiDataSyncService
@Inject constructor(private val webApi: WebApi,
                    private val logger: Logger) {

    // newDate starts at 0 and only the appended task overwrites it, so the value returned is
    // whatever that task has set by the time executeAndWait returns.
    fun checkSync(): Long {
        var newDate = 0L
        ParallelExecutor(logger).apply {
            append {
                newDate = checkSyncFromApi()
            }
        }.executeAndWait()
        return newDate
    }

    // Each task clears and fills only its own lists, so no two tasks write the same list. After
    // clear and addAll, each list holds just that download's result.
    fun syncData(): SyncDataModel {
        val syncDataModel = SyncDataModel()
        ParallelExecutor(logger).apply {
            append {
                // One city response yields regions, countries and cities together.
                val downloadedData = downloadCities()
                with(syncDataModel) {
                    regions.clear()
                    regions.addAll(downloadedData.regions)
                    countries.clear()
                    countries.addAll(downloadedData.countries)
                    cities.clear()
                    cities.addAll(downloadedData.cities)
                }
            }
            append {
                val downloadedData = downloadSatellites()
                with(syncDataModel) {
                    satellites.clear()
                    satellites.addAll(downloadedData)
                }
            }
            append {
                // Beams and their map polygons both come from the single beam response.
                val downloadedData = downloadBeamsAndPolygons()
                with(syncDataModel) {
                    beams.clear()
                    beams.addAll(downloadedData.beams)
                    mapPolygons.clear()
                    mapPolygons.addAll(downloadedData.mapPolygons)
                }
            }
            append {
                val downloadedData = downloadPowers()
                with(syncDataModel) {
                    powers.clear()
                    powers.addAll(downloadedData)
                }
            }
            append {
                val downloadedData = downloadLineUp()
                with(syncDataModel) {
                    lineups.clear()
                    lineups.addAll(downloadedData)
                }
            }
        }.executeAndWait()

        return syncDataModel
    }

    // Succeeds only when the status is 2xx, body and data are non-null, and lastModified is a
    // non-empty string. Any other case raises DATA_SYNC_CHECK_ERROR instead of returning a
    // default.
    private fun checkSyncFromApi(): Long {
        log("------------- Checking sync -------------")

        // execute blocks the current thread until the response arrives. The Rx scheduler set up in
        // WebService plays no part, because these endpoints return Call.
        val response = webApi.checkSync().execute()

        if (response.isSuccessful &&
            response.body()?.data != null &&
            response.body()!!.data!!.lastModified?.isNotEmpty() == true) {
            return response.body()!!.data!!.getLastModifiedDateAsLong()
        } else {
            throw ApiException(ApiError.DATA_SYNC_CHECK_ERROR)
        }
    }

    // Every city record carries its country and that country's region, so a single pass builds all
    // three lists. Duplicates are skipped with contains, which compares by each type's equals and
    // scans the whole list for each record. If two records share a country, that country is added
    // once and the second copy is skipped.
    private fun downloadCities(): SyncDataModel {
        val syncDataModel = SyncDataModel()
        log("------------- Loading cities, countries, regions -------------")
        val response = webApi.getCities().execute()

        if (response.isSuccessful) {
            // A null body, null data, or a list holding only nulls all end up empty here. They
            // raise the same error as a non-2xx response.
            val responseData = response.body()?.data?.filterNotNull()
            if (responseData.isNullOrEmpty()) {
                throw ApiException(ApiError.DATA_SYNC_ERROR)
            } else {
                responseData.forEach {
                    // A missing city id or country id becomes -1, so the record is still kept.
                    val city = City(id = it.id ?: -1,
                                    name = it.name,
                                    country_id = it.country?.id ?: -1,
                                    latitude = it.latitude,
                                    longitude = it.longitude)

                    if (!syncDataModel.cities.contains(city)) {
                        syncDataModel.cities.add(city)
                    }

                    it.country?.let {
                        // A country without an id also gets -1. region_id stays null when the
                        // country has no region.
                        val country = Country(id = it.id ?: -1,
                                name = it.name,
                                region_id = it.region?.id)

                        if (!syncDataModel.countries.contains(country)) {
                            syncDataModel.countries.add(country)
                        }
                    }

                    // The response's region object is added as it is, without being mapped to a
                    // new entity.
                    it.country?.region?.let {
                        if (!syncDataModel.regions.contains(it)) {
                            syncDataModel.regions.add(it)
                        }
                    }
                }
                return syncDataModel
            }
        } else {
            throw ApiException(ApiError.DATA_SYNC_ERROR)
        }
    }

    private fun downloadSatellites(): List<Satellite> {
        log("------------- Loading satellites -------------")
        val response = webApi.getSatellites().execute()

        if (response.isSuccessful) {
            val responseData = response.body()?.data?.filterNotNull()
            if (responseData.isNullOrEmpty()) {
                throw ApiException(ApiError.DATA_SYNC_ERROR)
            } else {
                // distinct runs on the response items before mapping, so repeats are judged by the
                // response type's equality, not by Satellite's.
                return responseData.distinct().map {
                    Satellite(id = it.id,
                            name = it.name,
                            orbitalPosition = it.orbitalPosition,
                            orbitSlot = it.orbitSlot,
                            satelliteDescription = it.description,
                            satelliteLaunchYear = it.satelliteLaunchYear,
                            satelliteExpectedEOL = it.satelliteExpectedEOL,
                            satelliteCBandPayload = it.satelliteCBandPayload,
                            satelliteKuBandPayload = it.satelliteKuBandPayload,
                            satelliteKaBandPayload = it.satelliteKaBandPayload,
                            htsSupplyC = it.htsSupplyC,
                            htsSupplyKu = it.htsSupplyKu,
                            htsSupplyKa = it.htsSupplyKa)
                }
            }
        } else {
            throw ApiException(ApiError.DATA_SYNC_ERROR)
        }
    }

    private fun downloadBeamsAndPolygons(): SyncDataModel {
        val syncDataModel = SyncDataModel()
        log("------------- Loading beams and mappolygons -------------")
        val response = webApi.getBeams().execute()

        if (response.isSuccessful) {
            val responseData = response.body()?.data?.filterNotNull()
            if (responseData.isNullOrEmpty()) {
                throw ApiException(ApiError.DATA_SYNC_ERROR)
            } else {
                responseData.forEach {
                    // longitude360 is stored as 1 for true and 0 for false or null. The uplink and
                    // downlink frequencies come from the nested link objects and are null when
                    // that link is absent.
                    val beam = Beam(id = it.id,
                                    satelliteId = it.satelliteId,
                                    name = it.name,
                                    frequencyBand = it.frequencyBand,
                                    longitude360 = if (it.longitude360 == true) 1L else 0L,
                                    seq = it.seq,
                                    uplinkFrequency = it.uplink?.frequency,
                                    downlinkFrequency = it.downlink?.frequency,
                                    regions = it.regions,
                                    countries = it.countries)

                    if (!syncDataModel.beams.contains(beam)) {
                        syncDataModel.beams.add(beam)
                    }

                    // Each polygon gets id 0 and the id of the beam built above. isUplink is 1 for
                    // uplink polygons and 0 for downlink ones. contains then skips a polygon equal
                    // to one already collected from any beam.
                    it.uplink?.let {
                        it.mapPolygons?.filterNotNull()?.forEach {
                            val mapPolygon = MapPolygon(id = 0,
                                    beamId = beam.id,
                                    powerLevel = it.powerLevel,
                                    coordinates = it.coordinates,
                                    isUplink = 1)

                            if (!syncDataModel.mapPolygons.contains(mapPolygon)) {
                                syncDataModel.mapPolygons.add(mapPolygon)
                            }
                        }
                    }

                    it.downlink?.let {
                        it.mapPolygons?.filterNotNull()?.forEach {
                            val mapPolygon = MapPolygon(id = 0,
                                    beamId = beam.id,
                                    powerLevel = it.powerLevel,
                                    coordinates = it.coordinates,
                                    isUplink = 0)

                            if (!syncDataModel.mapPolygons.contains(mapPolygon)) {
                                syncDataModel.mapPolygons.add(mapPolygon)
                            }
                        }
                    }
                }
                return syncDataModel
            }
        } else {
            throw ApiException(ApiError.DATA_SYNC_ERROR)
        }
    }

    // Every Power is built with id 0, and distinct runs after mapping. Duplicates are therefore
    // judged by Power's equality over the copied fields, not by the response items.
    private fun downloadPowers(): List<Power> {
        log("------------- Loading powers -------------")
        val response = webApi.getPowers().execute()

        if (response.isSuccessful) {
            val responseData = response.body()?.data?.filterNotNull()
            if (responseData.isNullOrEmpty()) {
                throw ApiException(ApiError.DATA_SYNC_ERROR)
            } else {
                return responseData.map {
                    Power(id = 0,
                            satelliteId = it.satelliteId,
                            beamId = it.beamId,
                            cityId = it.cityId,
                            linkType = it.linkType,
                            power = it.power,
                            elevationAngle = it.elevationAngle)
                }.distinct()
            }
        } else {
            throw ApiException(ApiError.DATA_SYNC_ERROR)
        }
    }

    private fun downloadLineUp(): List<Lineup> {
        log("------------- Loading lineups -------------")
        val response = webApi.getLineups().execute()

        if (response.isSuccessful) {
            val responseData = response.body()?.data?.filterNotNull()
            if (responseData.isNullOrEmpty()) {
                throw ApiException(ApiError.DATA_SYNC_ERROR)
            } else {
                // encrypted and tierOneChannels become 1 for true and 0 for false or null. As with
                // powers, distinct compares the mapped Lineup objects.
                return responseData.map {
                    Lineup(id = it.id,
                                    satelliteId = it.satelliteId,
                                    beamName = it.beamName,
                                    region = it.region,
                                    channelName = it.channelName,
                                    language = it.language,
                                    theme = it.theme,
                                    sdHd = it.sdHd,
                                    transmissionSystem = it.transmissionSystem,
                                    transmissionMode = it.transmissionMode,
                                    modulation = it.modulation,
                                    fec = it.fec,
                                    tpNumber = it.tpNumber,
                                    frequency = it.frequency,
                                    encrypted = if (it.encrypted == true) 1 else 0,
                                    tierOneChannels = if (it.tierOneChannels == true) 1 else 0,
                                    package_ = it.package_)
                }.distinct()
            }
        } else {
            throw ApiException(ApiError.DATA_SYNC_ERROR)
        }
    }
}
