/*
 * Returns the database content check but emits its result three seconds after the check completes.
 */
package com.sollevia.whatsat.ui.activity.splash

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SplashViewModel @Inject constructor(val splashModel: SplashModel) {

    fun isDataLoaded(): Single<Boolean> {
        return splashModel.doesDbContainData()
                .delay(CHECK_DATA_SYNC_DELAY, TimeUnit.SECONDS)
    }

    companion object {
        /**
         * In seconds, because isDataLoaded pairs it with TimeUnit.SECONDS.
         */
        private const val CHECK_DATA_SYNC_DELAY = 3L
    }
}
