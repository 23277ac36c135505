/*
 * Supplies Dagger bindings built from the application object, covering platform services,
 * networking, the shared database provider and the types that depend on it. Some provider methods
 * call other provider methods directly, as the web API does with the web service. Those calls
 * bypass Dagger's scoping, so the instance used there is whatever the called method returns.
 */
package com.sollevia.whatsat.di

import android.content.Context
import android.content.SharedPreferences

import com.jetbrains.handson.mpp.mobile.DatabaseRepository
import com.jetbrains.handson.mpp.mobile.DbProvider
import com.jetbrains.handson.mpp.mobile.GeneralRepository
import com.jetbrains.handson.mpp.mobile.SearchService
import com.sollevia.whatsat.R
import com.sollevia.whatsat.analytics.FirebaseAnalyticsHelper
import com.sollevia.whatsat.application.WhatsatApplication
import com.sollevia.whatsat.service.WebApi
import com.sollevia.whatsat.service.WebService
import com.sollevia.whatsat.util.Logger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(private val appContext: WhatsatApplication) {
    /**
     * Not singleton-scoped, but it returns the same application object on every call.
     */
    @Provides
    fun providesContext(): Context = appContext

    @Provides
    @Singleton
    fun providesLogger(): Logger = Logger()

    @Provides
    @Singleton
    fun providesSharedPreferences(): SharedPreferences {
        return appContext.getSharedPreferences(appContext.getString(R.string.app_prefs), Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun providesWebService(): WebService = WebService.getInstance()

    @Provides
    @Singleton
    fun providesWebApi(): WebApi = providesWebService().webApi

    /**
     * Held lazily in the module, so the direct call from providesSearchService and Dagger's
     * injected DbProvider refer to one instance.
     */
    private val dbProvider by lazy { DbProvider() }

    @Provides
    @Singleton
    fun providesDbProvider(): DbProvider = dbProvider

    @Provides
    @Singleton
    fun providesSearchService(): SearchService = SearchService(providesDbProvider())

    @Provides
    @Singleton
    fun provideGeneralRepository(dbProvider: DbProvider): GeneralRepository = GeneralRepository(dbProvider)

    @Provides
    @Singleton
    fun databaseRepository(dbProvider: DbProvider): DatabaseRepository = DatabaseRepository(dbProvider)

    @Provides
    @Singleton
    fun providesFirebaseAnalyticsHelper(): FirebaseAnalyticsHelper = FirebaseAnalyticsHelper(providesContext(), providesLogger())
}
