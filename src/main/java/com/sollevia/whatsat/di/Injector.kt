/*
 * Holds the app-wide component; init must run before appComponent is read, or the lateinit access
 * throws.
 */
package com.sollevia.whatsat.di

import com.sollevia.whatsat.application.WhatsatApplication

object Injector {
    lateinit var appComponent: AppComponent

    fun init(application: WhatsatApplication) {
        appComponent = DaggerAppComponent
                .builder()
                .appModule(AppModule(application))
                .build()
    }
}
