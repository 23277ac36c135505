/*
 * Assembles SyncService for Dagger from four providers: the API sync service, the MapBox sync
 * service, the DatabaseRepository and the Logger. get resolves each provider once per call, in
 * declaration order, and passes the results to newInstance, which forwards them to the constructor
 * in the same order. create is a static wrapper around the public constructor, so both routes give
 * an equivalent factory.
 */
package com.sollevia.whatsat.service.sync;

import com.jetbrains.handson.mpp.mobile.DatabaseRepository;
import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncService_Factory implements Factory<SyncService> {
  private final Provider<ApiDataSyncService> apiDataSyncServiceProvider;

  private final Provider<MapBoxSyncService> mapBoxSyncServiceProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  public SyncService_Factory(
      Provider<ApiDataSyncService> apiDataSyncServiceProvider,
      Provider<MapBoxSyncService> mapBoxSyncServiceProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.apiDataSyncServiceProvider = apiDataSyncServiceProvider;
    this.mapBoxSyncServiceProvider = mapBoxSyncServiceProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SyncService get() {
    // Each call asks all four providers again, so a new SyncService is built every time, holding
    // whatever objects those providers hand back.
    return newInstance(
        apiDataSyncServiceProvider.get(),
        mapBoxSyncServiceProvider.get(),
        databaseRepositoryProvider.get(),
        loggerProvider.get());
  }

  public static SyncService_Factory create(
      Provider<ApiDataSyncService> apiDataSyncServiceProvider,
      Provider<MapBoxSyncService> mapBoxSyncServiceProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<Logger> loggerProvider) {
    return new SyncService_Factory(
        apiDataSyncServiceProvider,
        mapBoxSyncServiceProvider,
        databaseRepositoryProvider,
        loggerProvider);
  }

  /**
   * Parameter order must match the SyncService constructor; the two sync service types differ, so
   * swapping them would not compile.
   */
  public static SyncService newInstance(
      ApiDataSyncService apiDataSyncService,
      MapBoxSyncService mapBoxSyncService,
      DatabaseRepository databaseRepository,
      Logger logger) {
    return new SyncService(apiDataSyncService, mapBoxSyncService, databaseRepository, logger);
  }
}
