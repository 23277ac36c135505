/*
 * Runs on the listener's io thread and emits searchService.getUniqueChannelNames(). Any Exception
 * is printed and passed to tryOnError, which ignores it once the subscriber is disposed.
 */
package com.sollevia.whatsat.ui.activity.test

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class UniqueChannelNamesSubscriber(private val listener: UniqueChannelNamesClickListener) : SingleOnSubscribe<List<String>> {

    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<List<String>>) {
        try {
                /*
                 * Get unique channel names
                 */
                emitter.onSuccess(listener.activity.searchService.getUniqueChannelNames())
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.tryOnError(e)
        }

    }
}
