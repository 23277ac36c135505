/*
 * Looks up satellites at two fixed orbital positions, 28.00°E and 53.00°E, through the activity's
 * search service. It emits the list, or hands any caught exception to tryOnError.
 */
package com.sollevia.whatsat.ui.activity.test

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import com.sollevia.whatsat.db.Satellite

class SatelliteSearchOnSubscribe(private val activity: TestActivity) : SingleOnSubscribe<List<Satellite>> {
    override fun subscribe(emitter: SingleEmitter<List<Satellite>>) {
        try {
            emitter.onSuccess(activity.searchService.getSatellitesByOrbitalPositions(arrayListOf("28.00°E", "53.00°E")))

        } catch (ex: Exception) {
            ex.printStackTrace()
            emitter.tryOnError(ex)
        }
    }
}
