/*
 * Names the build environments, each bound to a string resource holding its backend URL. Three
 * resolve to the staging resource and two to the production one.
 */
package com.sollevia.whatsat.environment

import android.content.Context

import androidx.annotation.StringRes

import com.sollevia.whatsat.R

enum class Environment(@StringRes val backendUrlResourceId: Int) {
    DEV_STAGING(R.string.url_backend_staging),
    STAGING_STAGING(R.string.url_backend_staging),
    RELEASE_STAGING(R.string.url_backend_staging),
    RELEASE_PROD(R.string.url_backend_prod),
    PROD(R.string.url_backend_prod);

    fun getBackendUrl(context: Context): String = context.getString(backendUrlResourceId)
}
