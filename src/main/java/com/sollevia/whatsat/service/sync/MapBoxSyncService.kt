/*
 * Downloads Mapbox tiles for the whole globe at low zoom into an offline region and blocks the
 * calling thread until the download ends. Mapbox setup and region creation are posted to the main
 * looper while the caller waits on a one-count latch. Callbacks from region creation and from the
 * region observer count the latch down, and on failure they first record an ApiException, which is
 * rethrown once the wait returns.
 */
package com.sollevia.whatsat.service.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegionError
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition
import com.sollevia.core.exception.ApiError
import com.sollevia.core.exception.ApiException
import com.sollevia.whatsat.BuildConfig
import com.sollevia.whatsat.R
import com.sollevia.whatsat.util.Logger
import java.util.concurrent.CountDownLatch
import javax.inject.Inject

class MapBoxSyncService @Inject constructor(val context: Context, val logger: Logger) {

    /**
     * Must be called off the main thread, because the posted block runs on the main looper and
     * latch.await() would otherwise keep that looper from ever running it.
     */
    fun syncMapForOffline() {
        // A count of one means whichever comes first, completion or an error callback, releases
        // the waiting caller.
        val latch = CountDownLatch(1)
        // Written inside callbacks and read after await; countDown before await returning makes
        // the write visible to the caller.
        var exception: ApiException? = null

        Handler(Looper.getMainLooper()).post {
            // Initialises the Mapbox singleton with the build-configured token, which must happen
            // before OfflineManager is used.
            Mapbox.getInstance(context, BuildConfig.MAPBOX_ACCESS_TOKEN)
            HttpRequestUtil.setLogEnabled(false)

            val offlineManager = OfflineManager.getInstance(context)

            // These corners span the full latitude and longitude range, so the region covers the
            // entire world.
            val latLngBounds = LatLngBounds.Builder()
                .include(LatLng(-90.0, -180.0))
                .include(LatLng(90.0, 180.0))
                .build()
            // Minimum zoom is 1.0 only when isTablet is true and isTinyTablet is false; every
            // other device starts at 0.0, and the maximum stays 3.0.
            val minZoom =
                if (context.resources.getBoolean(R.bool.isTablet) && !context.resources.getBoolean(
                        R.bool.isTinyTablet
                    )
                ) {
                    1.0
                } else {
                    0.0
                }
            // Display density is passed as the pixel ratio so the downloaded tiles match the
            // screen's resolution.
            val definition = OfflineTilePyramidRegionDefinition(
                "mapbox://styles/mapbox/light-v10",
                latLngBounds,
                minZoom,
                3.0,
                context.resources.displayMetrics.density
            )


            val metadata = ByteArray(0)
            offlineManager.createOfflineRegion(
                definition,
                metadata,
                object : OfflineManager.CreateOfflineRegionCallback {
                    override fun onCreate(offlineRegion: OfflineRegion) {
                        // A newly created region does not download until its state is set to
                        // active.
                        offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE)
                        offlineRegion.setObserver(object : OfflineRegion.OfflineRegionObserver {
                            override fun onStatusChanged(status: OfflineRegionStatus) {
                                // Completed share of required resources, e.g. 50 of 200 gives
                                // 25.0; it falls back to 0.0 when the required count is negative.
                                val percentage =
                                    if (status.requiredResourceCount >= 0) 100.0 *
                                            status.completedResourceCount /
                                            status.requiredResourceCount else 0.0

                                // Completion releases the caller with no exception recorded, so
                                // syncMapForOffline returns normally.
                                if (status.isComplete) {
                                    logger.debug("MapBox sync completed")
                                    latch.countDown()
                                } else if (status.isRequiredResourceCountPrecise) {

                                }
                            }

                            override fun onError(error: OfflineRegionError) {
                                logger.error("MapBox sync error $error")

                                // Set before countDown so the waiting thread sees the exception
                                // and rethrows it.
                                exception = ApiException(ApiError.MAPBOX_SYNC_ERROR)
                                latch.countDown()
                            }

                            // Only logs the limit, without touching the exception or the latch.
                            override fun mapboxTileCountLimitExceeded(limit: Long) {
                                logger.error("MapBox sync, tile count limit exceeded: $limit")
                            }
                        })
                    }

                    // Region creation failed, so no observer exists; the latch is released here
                    // with an error.
                    override fun onError(error: String) {
                        logger.error("MapBox sync failed, $error")
                        exception = ApiException(ApiError.MAPBOX_SYNC_ERROR)
                        latch.countDown()
                    }
                })
        }

        latch.await()

        // Surfaces a failure from either callback to the caller on the caller's own thread.
        exception?.let { throw it }
    }

}
