/*
 * Emits all orbital positions from the activity's searchService as one value; any Exception is
 * printed and passed to tryOnError, which skips subscribers that have already disposed.
 */
package com.sollevia.whatsat.ui.activity.test

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class OrbitalPositionSource(private val listener: OrbitalPositionClickListener) :
    SingleOnSubscribe<List<String>> {

    override fun subscribe(emitter: SingleEmitter<List<String>>) {
        try {
            emitter.onSuccess(listener.activity.searchService.getAllOrbitalPositions())
        } catch (ex: Exception) {
            ex.printStackTrace()
            emitter.tryOnError(ex)
        }
    }
}
