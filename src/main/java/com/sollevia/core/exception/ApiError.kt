/*
 * Enumerates API failure kinds, each tied to a string resource for its user-facing message.
 */
package com.sollevia.core.exception

import com.sollevia.whatsat.R

enum class ApiError(val resourceId: Int) {
    GENERAL_ERROR(R.string.general_error),
    MAPBOX_SYNC_ERROR(R.string.general_error),
    DATA_SYNC_ERROR(R.string.data_sync_error),
    DATA_SYNC_CHECK_ERROR(R.string.data_sync_check_error)
}
