/*
 * Supplies SyncProgressViewModel objects to Dagger: each get() asks the model provider for a
 * SyncProgressModel and wraps it in a new view model through newInstance.
 */
package com.sollevia.whatsat.ui.activity.sync;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncProgressViewModel_Factory implements Factory<SyncProgressViewModel> {
  private final Provider<SyncProgressModel> modelProvider;

  public SyncProgressViewModel_Factory(Provider<SyncProgressModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public SyncProgressViewModel get() {
    return newInstance(modelProvider.get());
  }

  /**
   * Only stores the provider; no model is resolved until get() runs.
   */
  public static SyncProgressViewModel_Factory create(Provider<SyncProgressModel> modelProvider) {
    return new SyncProgressViewModel_Factory(modelProvider);
  }

  public static SyncProgressViewModel newInstance(SyncProgressModel model) {
    return new SyncProgressViewModel(model);
  }
}
