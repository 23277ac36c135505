/*
 * Supplies a DatabaseRepository by taking a DbProvider from the held provider and passing it to
 * AppModule.databaseRepository on the one module instance this factory keeps.
 */
package com.sollevia.whatsat.di;

import com.jetbrains.handson.mpp.mobile.DatabaseRepository;
import com.jetbrains.handson.mpp.mobile.DbProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_DatabaseRepositoryFactory implements Factory<DatabaseRepository> {
  private final AppModule module;

  private final Provider<DbProvider> dbProvider;

  public AppModule_DatabaseRepositoryFactory(AppModule module, Provider<DbProvider> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DatabaseRepository get() {
    // Each get call fetches a DbProvider again before it delegates, and nothing is cached here.
    return databaseRepository(module, dbProvider.get());
  }

  public static AppModule_DatabaseRepositoryFactory create(AppModule module,
      Provider<DbProvider> dbProvider) {
    return new AppModule_DatabaseRepositoryFactory(module, dbProvider);
  }

  public static DatabaseRepository databaseRepository(AppModule instance, DbProvider dbProvider) {
    // A null result from the module method becomes a NullPointerException with this message, so
    // null never reaches the caller.
    return Preconditions.checkNotNull(instance.databaseRepository(dbProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
