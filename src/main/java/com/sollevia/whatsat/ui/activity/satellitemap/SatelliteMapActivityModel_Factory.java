/*
 * Builds SatelliteMapActivityModel objects for Dagger from a SearchService provider and a Logger
 * provider. get() pulls one value from each provider and passes them, service first, to
 * newInstance, which calls the constructor. create and the public constructor store the same two
 * providers.
 */
package com.sollevia.whatsat.ui.activity.satellitemap;

import com.jetbrains.handson.mpp.mobile.SearchService;
import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SatelliteMapActivityModel_Factory implements Factory<SatelliteMapActivityModel> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<Logger> loggerProvider;

  public SatelliteMapActivityModel_Factory(Provider<SearchService> searchServiceProvider,
      Provider<Logger> loggerProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SatelliteMapActivityModel get() {
    // A new model is built per call. Which service and logger objects it shares with other models
    // depends only on the two providers.
    return newInstance(searchServiceProvider.get(), loggerProvider.get());
  }

  public static SatelliteMapActivityModel_Factory create(
      Provider<SearchService> searchServiceProvider, Provider<Logger> loggerProvider) {
    return new SatelliteMapActivityModel_Factory(searchServiceProvider, loggerProvider);
  }

  /**
   * Static so callers can build a model from values they already hold, bypassing the providers.
   */
  public static SatelliteMapActivityModel newInstance(SearchService searchService, Logger logger) {
    return new SatelliteMapActivityModel(searchService, logger);
  }
}
