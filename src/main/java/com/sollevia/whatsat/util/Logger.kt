/*
 * Injectable singleton whose debug and error methods have empty bodies and do nothing.
 */
package com.sollevia.whatsat.util

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Logger
@Inject constructor() {

    fun debug(text: String) {
    }

    fun error(text: String) {
    }

    fun error(e: Throwable) {
    }
}
