/*
 * Loads every satellite from the activity's searchService and emits the list once; an Exception is
 * printed and sent through tryOnError instead of escaping subscribe.
 */
package com.sollevia.whatsat.ui.activity.test

import com.sollevia.whatsat.db.Satellite
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class SatelliteSource(private val listener: SatelliteClickListener) :
    SingleOnSubscribe<List<Satellite>> {

    override fun subscribe(emitter: SingleEmitter<List<Satellite>>) {
        try {
            emitter.onSuccess(listener.activity.searchService.getAllSatellites())
        } catch (ex: Exception) {
            ex.printStackTrace()
            emitter.tryOnError(ex)
        }
    }
}
