package com.sollevia.whatsat.ui.activity.test

import com.sollevia.whatsat.db.Satellite
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class SatelliteSource(private val listener: SatelliteClickListener) :
    SingleOnSubscribe<List<Satellite>> {

    override fun subscribe(emitter: SingleEmitter<List<Satellite>>) {
        try {
            val data = listener.activity.searchService.getAllSatellites()
            emitter.onSuccess(data)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // tryOnError ignores a disposed subscriber instead of raising the error through the
            // global RxJava handler.
            emitter.tryOnError(ex)
        }
    }
}
