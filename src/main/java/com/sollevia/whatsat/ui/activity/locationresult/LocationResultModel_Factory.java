/*
 * Dagger factory for LocationResultModel. get fetches one SearchService and one Logger from the
 * held providers, in that order, and passes them to newInstance, which runs the constructor. No
 * instance is kept, so each get returns a new model, and create merely wraps the public
 * constructor.
 */
package com.sollevia.whatsat.ui.activity.locationresult;

import com.jetbrains.handson.mpp.mobile.SearchService;
import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationResultModel_Factory implements Factory<LocationResultModel> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<Logger> loggerProvider;

  public LocationResultModel_Factory(
      Provider<SearchService> searchServiceProvider, Provider<Logger> loggerProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocationResultModel get() {
    return newInstance(searchServiceProvider.get(), loggerProvider.get());
  }

  public static LocationResultModel_Factory create(
      Provider<SearchService> searchServiceProvider, Provider<Logger> loggerProvider) {
    return new LocationResultModel_Factory(searchServiceProvider, loggerProvider);
  }

  /**
   * Builds a model from dependencies the caller already holds, bypassing the providers.
   */
  public static LocationResultModel newInstance(SearchService searchService, Logger logger) {
    return new LocationResultModel(searchService, logger);
  }
}
