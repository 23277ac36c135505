/*
 * Keeps the active environment in a companion field, so it is shared globally and must be set
 * before it is read.
 */
package com.sollevia.whatsat.environment

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EnvironmentService @Inject constructor() {

    fun setEnvironment(environment: Environment) {
        EnvironmentService.environment = environment
    }

    companion object {
        lateinit var environment: Environment
    }
}
