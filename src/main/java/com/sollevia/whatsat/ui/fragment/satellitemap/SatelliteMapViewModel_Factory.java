/*
 * Supplies SatelliteMapViewModel instances, each wrapping a SatelliteMapModel taken from the
 * stored provider on every get call. Whether view models share a model is decided only by that
 * provider.
 */
package com.sollevia.whatsat.ui.fragment.satellitemap;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SatelliteMapViewModel_Factory implements Factory<SatelliteMapViewModel> {
  private final Provider<SatelliteMapModel> modelProvider;

  public SatelliteMapViewModel_Factory(Provider<SatelliteMapModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public SatelliteMapViewModel get() {
    return newInstance(modelProvider.get());
  }

  public static SatelliteMapViewModel_Factory create(Provider<SatelliteMapModel> modelProvider) {
    return new SatelliteMapViewModel_Factory(modelProvider);
  }

  /**
   * Builds a view model directly from a model the caller already holds.
   */
  public static SatelliteMapViewModel newInstance(SatelliteMapModel model) {
    return new SatelliteMapViewModel(model);
  }
}
