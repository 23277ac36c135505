/*
 * Dagger factory for LineupResultModel. get takes one SearchService and one Logger from the stored
 * providers, SearchService first, and passes them to newInstance, which calls the constructor.
 * Every get yields a new model, and create simply wraps the public constructor.
 */
package com.sollevia.whatsat.ui.activity.lineupresult;

import com.jetbrains.handson.mpp.mobile.SearchService;
import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LineupResultModel_Factory implements Factory<LineupResultModel> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<Logger> loggerProvider;

  public LineupResultModel_Factory(
      Provider<SearchService> searchServiceProvider, Provider<Logger> loggerProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LineupResultModel get() {
    return newInstance(searchServiceProvider.get(), loggerProvider.get());
  }

  public static LineupResultModel_Factory create(
      Provider<SearchService> searchServiceProvider, Provider<Logger> loggerProvider) {
    return new LineupResultModel_Factory(searchServiceProvider, loggerProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a model without going through
   * providers.
   */
  public static LineupResultModel newInstance(SearchService searchService, Logger logger) {
    return new LineupResultModel(searchService, logger);
  }
}
