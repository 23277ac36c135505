/*
 * On subscription, looks up the fixed id 167L through the activity's search service and emits the
 * result. The emitted Single succeeds with a Satellite unless the lookup throws.
 */
package com.sollevia.whatsat.ui.activity.test

import com.sollevia.whatsat.db.Satellite
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class SatelliteByIdSingle(private val listener: SatelliteByIdClickListener) : SingleOnSubscribe<Satellite> {

    override fun subscribe(emitter: SingleEmitter<Satellite>) {
        try {
            // An empty satellite with id -1 stands in when none is found
            emitter.onSuccess(listener.activity.searchService.getSatelliteById(167L)
                    ?: Satellite(-1L, null, null, null, null, null, null, null, null, null, null, null, null))
        } catch (e: Exception) {
            e.printStackTrace()
            // Unlike onError, tryOnError drops the error if the subscriber has already been
            // disposed.
            emitter.tryOnError(e)
        }
    }
}
