/*
 * Runtime exception carrying an ApiError and optional text; its message combines both.
 */
package com.sollevia.core.exception

class ApiException(val apiError: ApiError, val customMessage: String? = null) :
    RuntimeException("${apiError.name}, $customMessage") {
    fun getMessageId() = apiError.resourceId
}
