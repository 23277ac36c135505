/*
 * Carries a sync-check reply's status, code, message and payload; any of them may be null.
 */
package com.sollevia.whatsat.model

import java.io.Serializable

data class SyncCheckResponse(
        val status: String? = null,
        val code: Int? = null,
        val message: String? = null,
        val data: SyncCheckData? = null
) : Serializable
