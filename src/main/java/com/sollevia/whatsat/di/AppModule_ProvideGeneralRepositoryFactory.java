/*
 * Supplies a GeneralRepository: get takes a DbProvider from the held provider and passes it,
 * together with the AppModule, to provideGeneralRepository, which calls the module method of the
 * same name.
 */
package com.sollevia.whatsat.di;

import com.jetbrains.handson.mpp.mobile.DbProvider;
import com.jetbrains.handson.mpp.mobile.GeneralRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGeneralRepositoryFactory implements Factory<GeneralRepository> {
  private final AppModule module;

  private final Provider<DbProvider> dbProvider;

  public AppModule_ProvideGeneralRepositoryFactory(AppModule module,
      Provider<DbProvider> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public GeneralRepository get() {
    // Nothing is cached, so every get call runs the module method again with a newly fetched
    // DbProvider.
    return provideGeneralRepository(module, dbProvider.get());
  }

  public static AppModule_ProvideGeneralRepositoryFactory create(AppModule module,
      Provider<DbProvider> dbProvider) {
    return new AppModule_ProvideGeneralRepositoryFactory(module, dbProvider);
  }

  public static GeneralRepository provideGeneralRepository(AppModule instance,
      DbProvider dbProvider) {
    // If the module returns null, checkNotNull throws a NullPointerException with the quoted
    // message.
    return Preconditions.checkNotNull(instance.provideGeneralRepository(dbProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
