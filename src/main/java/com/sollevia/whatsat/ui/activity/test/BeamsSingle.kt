/*
 * Supplies the work for a Single: asks the activity's searchService for the beams of one fixed
 * satellite id and emits them, or logs any Exception and passes it to tryOnError.
 */
package com.sollevia.whatsat.ui.activity.test

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class BeamsSingle(private val listener: BeamSearchClickListener) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        try {
            emitter.onSuccess(listener.activity.searchService.getBeamsForSatellite(167L))
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.tryOnError(e)
        }
    }
}
