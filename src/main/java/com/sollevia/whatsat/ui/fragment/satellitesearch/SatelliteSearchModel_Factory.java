/*
 * Builds SatelliteSearchModel objects from a SearchService and a Logger. create wraps the two
 * providers once. Each get call then asks both providers for their current values and hands them
 * to newInstance, where the constructor runs.
 */
package com.sollevia.whatsat.ui.fragment.satellitesearch;

import com.jetbrains.handson.mpp.mobile.SearchService;
import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SatelliteSearchModel_Factory implements Factory<SatelliteSearchModel> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<Logger> loggerProvider;

  public SatelliteSearchModel_Factory(Provider<SearchService> searchServiceProvider,
      Provider<Logger> loggerProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SatelliteSearchModel get() {
    return newInstance(searchServiceProvider.get(), loggerProvider.get());
  }

  public static SatelliteSearchModel_Factory create(Provider<SearchService> searchServiceProvider,
      Provider<Logger> loggerProvider) {
    return new SatelliteSearchModel_Factory(searchServiceProvider, loggerProvider);
  }

  public static SatelliteSearchModel newInstance(SearchService searchService, Logger logger) {
    // Static entry point for callers that already hold both dependencies and need no provider
    // lookup.
    return new SatelliteSearchModel(searchService, logger);
  }
}
