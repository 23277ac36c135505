/*
 * Wraps the blocking SearchService queries in RxJava Singles for the satellite search screen. Each
 * call builds a new Single, and the service runs only when it is subscribed, on whatever scheduler
 * the caller chooses. The results are sorted before they are emitted, except the position-filtered
 * satellites. Any exception is logged and then delivered as an error instead of being thrown.
 */
package com.sollevia.whatsat.ui.fragment.satellitesearch

import com.jetbrains.handson.mpp.mobile.SearchService
import com.sollevia.whatsat.db.Satellite
import com.sollevia.whatsat.extension.getAmountInDoubleConsideringEastWest
import com.sollevia.whatsat.util.AlphaNumericComparator
import com.sollevia.whatsat.util.Logger

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

import java.util.Collections

import javax.inject.Inject

class SatelliteSearchModel @Inject constructor(
        private val searchService: SearchService,
        private val logger: Logger) {

    fun loadSatellites(): Single<List<Satellite>> {
        return Single.create(SingleOnSubscribe<List<Satellite>> { emitter ->
            try {
                val satellites = searchService.getAllSatellites()
                // Sorts the list from the service in place by satellite name. An element that is
                // not a Satellite is compared as a null name.
                Collections.sort(satellites, object : AlphaNumericComparator(false) {
                    override fun compare(obj1: Any?, obj2: Any?): Int {
                        return super.compare((obj1 as? Satellite)?.name, (obj2 as? Satellite)?.name)
                    }
                })
                emitter.onSuccess(satellites)
            } catch (e: Exception) {
                logger.error(e)
                // tryOnError does not throw when the subscriber has already disposed. The failure
                // is logged either way.
                emitter.tryOnError(e)
            }
        })
    }

    fun loadOrbitalPositions(): Single<List<String>> {
        return Single.create(SingleOnSubscribe<List<String>> { emitter ->
            try {
                // The cast allows an in-place sortBy. The order comes from the number that
                // getAmountInDoubleConsideringEastWest derives from each string, not from the text
                // itself. Lists with zero or one entry are passed through unchanged.
                val orbitalPositions = searchService.getAllOrbitalPositions() as MutableList<String>
                if (orbitalPositions.size > 1) {
                    orbitalPositions.sortBy { it.getAmountInDoubleConsideringEastWest() }
                }
                emitter.onSuccess(orbitalPositions)
            } catch (e: Exception) {
                logger.error(e)
                emitter.tryOnError(e)
            }
        })
    }

    fun loadSatellitesByOrbitalPositions(orbitalPositions: List<String>): Single<List<Satellite>> {
        return Single.create(SingleOnSubscribe<List<Satellite>> { emitter ->
            try {
                // The filtered satellites are emitted in the order the service returns them,
                // without sorting by name.
                emitter.onSuccess(searchService.getSatellitesByOrbitalPositions(orbitalPositions))
            } catch (e: Exception) {
                logger.error(e)
                emitter.tryOnError(e)
            }
        })
    }
}
