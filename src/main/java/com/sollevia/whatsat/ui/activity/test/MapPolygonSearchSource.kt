/*
 * Fetches map polygons from the activity's searchService with 1022L and converts them to strings
 * on the subscribing background thread, so the success consumer receives ready text.
 */
package com.sollevia.whatsat.ui.activity.test

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class MapPolygonSearchSource(private val listener: MapPolygonSearchClickListener) :
    SingleOnSubscribe<List<String>> {

    override fun subscribe(emitter: SingleEmitter<List<String>>) {
        try {
            emitter.onSuccess(listener.activity.searchService.getMapPolygonsForBeam(1022L).map { it.toString() })
        } catch (ex: Exception) {
            ex.printStackTrace()
            emitter.tryOnError(ex)
        }
    }
}
