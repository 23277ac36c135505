/*
 * Coordinates the app's sync work: checking for new data, downloading map and API data, and
 * writing downloaded data into the database. The two fetch methods each build a ParallelExecutor,
 * append lambdas that store results in captured local variables, wait for all of them, then return
 * those variables. reloadData takes a SyncDataModel, such as one returned by
 * performInitialDataSync, and hands every list in it to the repository in one replaceAllData call.
 */
package com.sollevia.whatsat.service.sync

import com.jetbrains.handson.mpp.mobile.DatabaseRepository
import com.sollevia.whatsat.model.SyncDataModel
import com.sollevia.whatsat.util.Logger
import com.sollevia.whatsat.util.ParallelExecutor
import com.sollevia.whatsat.util.TimeLogger
import javax.inject.Inject

class SyncService @Inject constructor(
    private val apiDataSyncService: ApiDataSyncService,
    private val mapBoxSyncService: MapBoxSyncService,
    private val databaseRepository: DatabaseRepository,
    private val logger: Logger
) {

    fun performSyncCheck(): Long {
        // Stays 0 if the appended check never assigns it.
        var newDate = 0L
        val timeLogger = TimeLogger.start()
        val syncExecutor = ParallelExecutor(logger)

        // Only one task is appended, so the executor just runs the check and waits for it.
        syncExecutor.append({ newDate = apiDataSyncService.checkSync() })

        syncExecutor.executeAndWait()
        timeLogger.log("API data check done")

        return newDate
    }

    /**
     * Runs the Mapbox offline download and the API data download as separate tasks, then returns
     * the API model, which is null if syncData never assigned it.
     */
    fun performInitialDataSync(): SyncDataModel? {
        var syncModel: SyncDataModel? = null
        val timeLogger = TimeLogger.start()
        val syncExecutor = ParallelExecutor(logger)

        syncExecutor.append({
            val timeLoggerMapBox = TimeLogger.start()
            mapBoxSyncService.syncMapForOffline()
            timeLoggerMapBox.log("MapBox offline download done")
        })
        syncExecutor.append({
            val timeLoggerApiData = TimeLogger.start()
            // Assigns the captured variable inside the task; it is read only after executeAndWait
            // returns.
            syncModel = apiDataSyncService.syncData()
            timeLoggerApiData.log("API data download done")
        })

        syncExecutor.executeAndWait()
        timeLogger.log("SYNC DOWNLOAD PROCESS DONE")

        return syncModel
    }

    fun reloadData(syncModel: SyncDataModel) {
        val timeLogger = TimeLogger.start()

        // Passes all eight collections from the model so the repository replaces its existing data
        // with them.
        databaseRepository.replaceAllData(
            regions = syncModel.regions,
            countries = syncModel.countries,
            cities = syncModel.cities,
            satellites = syncModel.satellites,
            beams = syncModel.beams,
            mapPolygons = syncModel.mapPolygons,
            powers = syncModel.powers,
            lineups = syncModel.lineups
        )

        timeLogger.log("Inserting data into db done")
    }

}
