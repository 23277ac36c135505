/*
 * Measures time from creation: start() builds an instance and injects its logger, and each log
 * call writes the text with the milliseconds since then.
 */
package com.sollevia.whatsat.util

import com.sollevia.whatsat.di.Injector
import javax.inject.Inject

class TimeLogger {

    @Inject
    lateinit var logger: Logger

    private val startTime = System.currentTimeMillis()

    fun log(text: String) {
        logger.debug("$text in ${System.currentTimeMillis() - startTime} ms")
    }

    companion object {
        fun start(): TimeLogger = TimeLogger().also { Injector.appComponent.inject(it) }
    }
}
