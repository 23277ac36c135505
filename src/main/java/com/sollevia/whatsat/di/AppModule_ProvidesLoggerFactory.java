/*
 * Hands Dagger the Logger from an AppModule: get() delegates to the static providesLogger, which
 * calls the module's method and fails with the given message if it returns null.
 */
package com.sollevia.whatsat.di;

import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesLoggerFactory implements Factory<Logger> {
  private final AppModule module;

  public AppModule_ProvidesLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    // Nothing is cached here, so every get() asks the module again.
    return providesLogger(module);
  }

  public static AppModule_ProvidesLoggerFactory create(AppModule module) {
    return new AppModule_ProvidesLoggerFactory(module);
  }

  public static Logger providesLogger(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
