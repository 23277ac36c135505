/*
 * Builds SatelliteDetailsModel objects for Dagger from a SearchService provider and a Logger
 * provider. get() takes one value from each provider and passes them to newInstance, which calls
 * the constructor. create and the public constructor both just capture the same pair of providers.
 */
package com.sollevia.whatsat.ui.activity.satellitedetails;

import com.jetbrains.handson.mpp.mobile.SearchService;
import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SatelliteDetailsModel_Factory implements Factory<SatelliteDetailsModel> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<Logger> loggerProvider;

  public SatelliteDetailsModel_Factory(Provider<SearchService> searchServiceProvider,
      Provider<Logger> loggerProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SatelliteDetailsModel get() {
    // Builds a new model on every call, though the service and logger it gets may be shared if
    // their providers return the same objects.
    return newInstance(searchServiceProvider.get(), loggerProvider.get());
  }

  public static SatelliteDetailsModel_Factory create(
      Provider<SearchService> searchServiceProvider, Provider<Logger> loggerProvider) {
    return new SatelliteDetailsModel_Factory(searchServiceProvider, loggerProvider);
  }

  public static SatelliteDetailsModel newInstance(SearchService searchService, Logger logger) {
    return new SatelliteDetailsModel(searchService, logger);
  }
}
