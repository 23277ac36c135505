/*
 * Runs on the listener's io thread and emits getUniquePackages(). A thrown Exception is printed
 * and forwarded through tryOnError instead.
 */
package com.sollevia.whatsat.ui.activity.test

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class UniquePackagesSubscriber(private val listener: UniquePackagesClickListener) : SingleOnSubscribe<List<String>> {

    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<List<String>>) {
        try {
                emitter.onSuccess(listener.activity.searchService.getUniquePackages())
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.tryOnError(e)
        }

    }
}
