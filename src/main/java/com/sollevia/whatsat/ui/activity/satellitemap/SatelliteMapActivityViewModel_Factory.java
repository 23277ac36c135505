/*
 * Builds a SatelliteMapActivityViewModel for Dagger. It takes a SatelliteMapActivityModel from the
 * model provider and passes it to the constructor through newInstance.
 */
package com.sollevia.whatsat.ui.activity.satellitemap;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SatelliteMapActivityViewModel_Factory implements Factory<SatelliteMapActivityViewModel> {
  private final Provider<SatelliteMapActivityModel> modelProvider;

  public SatelliteMapActivityViewModel_Factory(Provider<SatelliteMapActivityModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public SatelliteMapActivityViewModel get() {
    // Each call makes a new view model. If the provider is a SatelliteMapActivityModel_Factory, it
    // also wraps a newly built model.
    return newInstance(modelProvider.get());
  }

  public static SatelliteMapActivityViewModel_Factory create(
      Provider<SatelliteMapActivityModel> modelProvider) {
    return new SatelliteMapActivityViewModel_Factory(modelProvider);
  }

  public static SatelliteMapActivityViewModel newInstance(SatelliteMapActivityModel model) {
    return new SatelliteMapActivityViewModel(model);
  }
}
