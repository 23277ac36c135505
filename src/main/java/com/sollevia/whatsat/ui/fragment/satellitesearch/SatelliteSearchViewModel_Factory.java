/*
 * Supplies SatelliteSearchViewModel instances, each built around a SatelliteSearchModel that is
 * obtained from the stored provider on every get call. Sharing of one model across view models
 * depends entirely on that provider.
 */
package com.sollevia.whatsat.ui.fragment.satellitesearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SatelliteSearchViewModel_Factory implements Factory<SatelliteSearchViewModel> {
  private final Provider<SatelliteSearchModel> modelProvider;

  public SatelliteSearchViewModel_Factory(Provider<SatelliteSearchModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public SatelliteSearchViewModel get() {
    return newInstance(modelProvider.get());
  }

  public static SatelliteSearchViewModel_Factory create(
      Provider<SatelliteSearchModel> modelProvider) {
    return new SatelliteSearchViewModel_Factory(modelProvider);
  }

  /**
   * Constructs a view model directly from a model the caller already has.
   */
  public static SatelliteSearchViewModel newInstance(SatelliteSearchModel model) {
    return new SatelliteSearchViewModel(model);
  }
}
