/*
 * Builds LocationSearchModel objects from a SearchService and a Logger. create wraps the two
 * providers once. Each get call then asks both providers for their current values and passes them
 * to newInstance, which runs the constructor.
 */
package com.sollevia.whatsat.ui.fragment.locationsearch;

import com.jetbrains.handson.mpp.mobile.SearchService;
import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSearchModel_Factory implements Factory<LocationSearchModel> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<Logger> loggerProvider;

  public LocationSearchModel_Factory(Provider<SearchService> searchServiceProvider,
      Provider<Logger> loggerProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocationSearchModel get() {
    return newInstance(searchServiceProvider.get(), loggerProvider.get());
  }

  public static LocationSearchModel_Factory create(Provider<SearchService> searchServiceProvider,
      Provider<Logger> loggerProvider) {
    return new LocationSearchModel_Factory(searchServiceProvider, loggerProvider);
  }

  /**
   * Static and provider-free, so code that already holds both dependencies can build a model
   * directly.
   */
  public static LocationSearchModel newInstance(SearchService searchService, Logger logger) {
    return new LocationSearchModel(searchService, logger);
  }
}
