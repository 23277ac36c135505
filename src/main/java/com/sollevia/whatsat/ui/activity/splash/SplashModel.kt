/*
 * Wraps the repository's blocking check for existing database content in a lazy Single, logging
 * any exception before passing it on.
 */
package com.sollevia.whatsat.ui.activity.splash

import com.jetbrains.handson.mpp.mobile.GeneralRepository
import com.sollevia.whatsat.util.Logger

import io.reactivex.Single

import javax.inject.Inject

class SplashModel @Inject constructor(private val generalRepository: GeneralRepository, private val logger: Logger) {

    fun doesDbContainData(): Single<Boolean> {
        return Single.create {
            try {
                it.onSuccess(generalRepository.doesDbContainData())
            } catch (ex: Exception) {
                logger.error(ex)
                it.tryOnError(ex)
            }
        }
    }
}
