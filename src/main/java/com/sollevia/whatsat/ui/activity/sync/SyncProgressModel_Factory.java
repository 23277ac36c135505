/*
 * Builds SyncProgressModel instances for Dagger from a sync service, a logger and a preferences
 * manager. get() pulls one value from each stored provider on every call and passes them to
 * newInstance, so each call yields a new model. create and the constructor only store the
 * providers and resolve nothing.
 */
package com.sollevia.whatsat.ui.activity.sync;

import com.sollevia.whatsat.preferences.PreferencesManager;
import com.sollevia.whatsat.service.sync.SyncService;
import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncProgressModel_Factory implements Factory<SyncProgressModel> {
  private final Provider<SyncService> syncServiceProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public SyncProgressModel_Factory(Provider<SyncService> syncServiceProvider,
      Provider<Logger> loggerProvider, Provider<PreferencesManager> preferencesManagerProvider) {
    this.syncServiceProvider = syncServiceProvider;
    this.loggerProvider = loggerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public SyncProgressModel get() {
    return newInstance(syncServiceProvider.get(), loggerProvider.get(), preferencesManagerProvider.get());
  }

  public static SyncProgressModel_Factory create(Provider<SyncService> syncServiceProvider,
      Provider<Logger> loggerProvider, Provider<PreferencesManager> preferencesManagerProvider) {
    return new SyncProgressModel_Factory(syncServiceProvider, loggerProvider, preferencesManagerProvider);
  }

  /**
   * Takes already resolved dependencies, so a caller can build a model without providers. The
   * argument order must match the SyncProgressModel constructor: sync service, logger, preferences
   * manager.
   */
  public static SyncProgressModel newInstance(SyncService syncService, Logger logger,
      PreferencesManager preferencesManager) {
    return new SyncProgressModel(syncService, logger, preferencesManager);
  }
}
