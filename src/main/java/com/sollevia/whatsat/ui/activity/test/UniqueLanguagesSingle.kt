/*
 * Runs on the listener's io thread and emits getUniqueLanguages(). Its List<String> fits the
 * consumer's List<String?> because Kotlin's List is covariant.
 */
package com.sollevia.whatsat.ui.activity.test

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class UniqueLanguagesSingle(private val listener: UniqueLanguagesClickListener) : SingleOnSubscribe<List<String>> {

    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<List<String>>) {
        try {
                /*
                 * Get unique language names
                 */
                emitter.onSuccess(listener.activity.searchService.getUniqueLanguages())
        } catch (e: Exception) {
            e.printStackTrace()
            // An Exception is printed, then given to tryOnError, which drops it if the subscriber
            // is already disposed.
            emitter.tryOnError(e)
        }

    }
}
