/*
 * Produces the beam list for one Single subscription by calling the activity's searchService with
 * 167L.
 */
package com.sollevia.whatsat.ui.activity.test

import com.sollevia.whatsat.db.Beam
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class BeamSearchSource(private val listener: BeamSearchClickListener) :
    SingleOnSubscribe<List<Beam>> {

    override fun subscribe(emitter: SingleEmitter<List<Beam>>) {
        try {
            emitter.onSuccess(listener.activity.searchService.getBeamsForSatellite(167L))
        } catch (ex: Exception) {
            ex.printStackTrace()
            // tryOnError drops the error instead of passing it to the global RxJava handler when
            // the subscriber has already disposed.
            emitter.tryOnError(ex)
        }
    }
}
