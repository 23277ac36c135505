/*
 * Creates LocationResultViewModel instances for Dagger from one LocationResultModel provider. get
 * queries that provider on each call and passes the model to newInstance.
 */
package com.sollevia.whatsat.ui.activity.locationresult;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationResultViewModel_Factory implements Factory<LocationResultViewModel> {
  private final Provider<LocationResultModel> modelProvider;

  public LocationResultViewModel_Factory(Provider<LocationResultModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public LocationResultViewModel get() {
    // Every call builds a new view model; whether those view models share a model depends on what
    // the provider returns.
    return newInstance(modelProvider.get());
  }

  public static LocationResultViewModel_Factory create(Provider<LocationResultModel> modelProvider) {
    return new LocationResultViewModel_Factory(modelProvider);
  }

  public static LocationResultViewModel newInstance(LocationResultModel model) {
    return new LocationResultViewModel(model);
  }
}
