/*
 * Passes on the SearchService returned by AppModule.providesSearchService, keeping only the module
 * and needing no other providers.
 */
package com.sollevia.whatsat.di;

import com.jetbrains.handson.mpp.mobile.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesSearchServiceFactory implements Factory<SearchService> {
  private final AppModule module;

  public AppModule_ProvidesSearchServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SearchService get() {
    return providesSearchService(module);
  }

  public static AppModule_ProvidesSearchServiceFactory create(AppModule module) {
    return new AppModule_ProvidesSearchServiceFactory(module);
  }

  public static SearchService providesSearchService(AppModule instance) {
    // The module method runs on each call, and a null result ends in a NullPointerException with
    // the quoted text.
    return Preconditions.checkNotNull(instance.providesSearchService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
