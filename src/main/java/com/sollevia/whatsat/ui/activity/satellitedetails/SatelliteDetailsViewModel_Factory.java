/*
 * Builds a SatelliteDetailsViewModel for Dagger. It asks the model provider for a
 * SatelliteDetailsModel and hands it to the constructor through newInstance.
 */
package com.sollevia.whatsat.ui.activity.satellitedetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SatelliteDetailsViewModel_Factory implements Factory<SatelliteDetailsViewModel> {
  private final Provider<SatelliteDetailsModel> modelProvider;

  public SatelliteDetailsViewModel_Factory(Provider<SatelliteDetailsModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public SatelliteDetailsViewModel get() {
    // Each call yields a new view model. If modelProvider is a SatelliteDetailsModel_Factory, each
    // view model also gets its own model.
    return newInstance(modelProvider.get());
  }

  public static SatelliteDetailsViewModel_Factory create(
      Provider<SatelliteDetailsModel> modelProvider) {
    return new SatelliteDetailsViewModel_Factory(modelProvider);
  }

  public static SatelliteDetailsViewModel newInstance(SatelliteDetailsModel model) {
    return new SatelliteDetailsViewModel(model);
  }
}
