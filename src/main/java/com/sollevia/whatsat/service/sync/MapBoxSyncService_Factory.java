/*
 * Dagger factory for MapBoxSyncService. It stores a Context provider and a Logger provider; get
 * resolves both, Context first, and passes them to newInstance, which invokes the constructor.
 * create just wraps the public constructor.
 */
package com.sollevia.whatsat.service.sync;

import android.content.Context;

import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapBoxSyncService_Factory implements Factory<MapBoxSyncService> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public MapBoxSyncService_Factory(
      Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MapBoxSyncService get() {
    // No instance is cached here, so each call produces a new MapBoxSyncService from whatever the
    // two providers return at that moment.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static MapBoxSyncService_Factory create(
      Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    return new MapBoxSyncService_Factory(contextProvider, loggerProvider);
  }

  public static MapBoxSyncService newInstance(Context context, Logger logger) {
    return new MapBoxSyncService(context, logger);
  }
}
