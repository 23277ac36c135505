/*
 * Builds SatelliteMapModel objects from a SearchService and a Logger. create stores the two
 * providers. Each get call then fetches one value from each provider and passes both to
 * newInstance, which runs the constructor.
 */
package com.sollevia.whatsat.ui.fragment.satellitemap;

import com.jetbrains.handson.mpp.mobile.SearchService;
import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SatelliteMapModel_Factory implements Factory<SatelliteMapModel> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<Logger> loggerProvider;

  public SatelliteMapModel_Factory(Provider<SearchService> searchServiceProvider,
      Provider<Logger> loggerProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SatelliteMapModel get() {
    return newInstance(searchServiceProvider.get(), loggerProvider.get());
  }

  public static SatelliteMapModel_Factory create(Provider<SearchService> searchServiceProvider,
      Provider<Logger> loggerProvider) {
    return new SatelliteMapModel_Factory(searchServiceProvider, loggerProvider);
  }

  /**
   * Static, so code that already holds both dependencies can construct a model without going
   * through providers.
   */
  public static SatelliteMapModel newInstance(SearchService searchService, Logger logger) {
    return new SatelliteMapModel(searchService, logger);
  }
}
