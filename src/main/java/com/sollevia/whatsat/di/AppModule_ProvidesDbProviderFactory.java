/*
 * Supplies the DbProvider that the repository factories use, taken from
 * AppModule.providesDbProvider with no other dependencies.
 */
package com.sollevia.whatsat.di;

import com.jetbrains.handson.mpp.mobile.DbProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesDbProviderFactory implements Factory<DbProvider> {
  private final AppModule module;

  public AppModule_ProvidesDbProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DbProvider get() {
    // Each get runs the module method again, because no result is stored.
    return providesDbProvider(module);
  }

  public static AppModule_ProvidesDbProviderFactory create(AppModule module) {
    return new AppModule_ProvidesDbProviderFactory(module);
  }

  public static DbProvider providesDbProvider(AppModule instance) {
    // If the module returns null, a NullPointerException with the quoted message is thrown.
    return Preconditions.checkNotNull(instance.providesDbProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
