/*
 * Runs on the listener's io thread and emits searchService.getUniqueChannelResolutions(), or
 * prints any Exception and hands it to tryOnError.
 */
package com.sollevia.whatsat.ui.activity.test

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class UniqueChannelResolutionsSingle(private val listener: UniqueChannelResolutionsClickListener) : SingleOnSubscribe<List<String?>> {

    override fun subscribe(emitter: SingleEmitter<List<String?>>) {
        try {
            emitter.onSuccess(listener.activity.searchService.getUniqueChannelResolutions())
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.tryOnError(e)
        }
    }
}
