/*
 * Fetches every region from the activity's search service on the subscribing thread and emits the
 * list. A caught exception is passed to the emitter through tryOnError.
 */
package com.sollevia.whatsat.ui.activity.test

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import com.sollevia.whatsat.db.Region

class RegionSearchOnSubscribe(private val activity: TestActivity) : SingleOnSubscribe<List<Region>> {
    override fun subscribe(emitter: SingleEmitter<List<Region>>) {
        try {
            emitter.onSuccess(activity.searchService.getAllRegions())

        } catch (ex: Exception) {
            ex.printStackTrace()
            emitter.tryOnError(ex)
        }
    }
}
