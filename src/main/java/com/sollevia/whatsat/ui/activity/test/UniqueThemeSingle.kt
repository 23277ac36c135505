/*
 * Runs on the listener's io thread and emits searchService.getUniqueTheme(). Any Exception is
 * printed and passed to tryOnError, which ignores it after disposal.
 */
package com.sollevia.whatsat.ui.activity.test

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class UniqueThemeSingle(private val listener: UniqueThemeClickListener) : SingleOnSubscribe<List<String?>> {

    override fun subscribe(emitter: SingleEmitter<List<String?>>) {
        try {
            emitter.onSuccess(listener.activity.searchService.getUniqueTheme())
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.tryOnError(e)
        }
    }
}
