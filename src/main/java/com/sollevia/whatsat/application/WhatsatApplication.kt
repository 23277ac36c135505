/*
 * Application subclass that sets up dependency injection, the build's environment and a shared app
 * context at startup, and exposes its own application context through a static accessor.
 */
package com.sollevia.whatsat.application

import android.app.Application
import android.content.Context
import com.jetbrains.handson.mpp.mobile.setAppContext
import com.sollevia.whatsat.BuildConfig
import com.sollevia.whatsat.di.Injector
import com.sollevia.whatsat.environment.Environment
import com.sollevia.whatsat.environment.EnvironmentService
import com.sollevia.whatsat.util.ApplicationLifeCycleHandler
import javax.inject.Inject

class WhatsatApplication : Application() {

    @Inject
    lateinit var environmentService: EnvironmentService

    init {
        // Stored at construction so the companion accessor can reach this object without a Context
        // argument.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        Injector.init(this)
        // Injection must come before setEnvironment, since environmentService is a lateinit field
        // filled here.
        Injector.appComponent.inject(this)

        environmentService.setEnvironment(Environment.valueOf(BuildConfig.ENVIRONMENT))
        setAppContext(applicationContext)

        ApplicationLifeCycleHandler().also {
            registerActivityLifecycleCallbacks(it)
            registerComponentCallbacks(it)
        }
    }

    companion object {
        private lateinit var instance: WhatsatApplication

        fun applicationContext(): Context {
            return instance.applicationContext
        }
    }
}
