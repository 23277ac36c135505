/*
 * Dagger factory that builds a LineupSearchModel from a SearchService and a Logger. get() resolves
 * both providers on every call and passes them to newInstance, so each call returns a new model,
 * while create only wraps the providers.
 */
package com.sollevia.whatsat.ui.fragment.lineupsearch;

import com.jetbrains.handson.mpp.mobile.SearchService;
import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LineupSearchModel_Factory implements Factory<LineupSearchModel> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<Logger> loggerProvider;

  public LineupSearchModel_Factory(Provider<SearchService> searchServiceProvider,
      Provider<Logger> loggerProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LineupSearchModel get() {
    return newInstance(searchServiceProvider.get(), loggerProvider.get());
  }

  public static LineupSearchModel_Factory create(Provider<SearchService> searchServiceProvider,
      Provider<Logger> loggerProvider) {
    return new LineupSearchModel_Factory(searchServiceProvider, loggerProvider);
  }

  /**
   * Takes ready dependencies in constructor order, search service then logger, for callers that
   * skip the providers.
   */
  public static LineupSearchModel newInstance(SearchService searchService, Logger logger) {
    return new LineupSearchModel(searchService, logger);
  }
}
