/*
 * Supplies LocationSearchViewModel instances, each built around a LocationSearchModel that is
 * taken from the stored provider on every get call. Two view models share one model only if that
 * provider returns the same object twice.
 */
package com.sollevia.whatsat.ui.fragment.locationsearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSearchViewModel_Factory implements Factory<LocationSearchViewModel> {
  private final Provider<LocationSearchModel> modelProvider;

  public LocationSearchViewModel_Factory(Provider<LocationSearchModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public LocationSearchViewModel get() {
    return newInstance(modelProvider.get());
  }

  public static LocationSearchViewModel_Factory create(
      Provider<LocationSearchModel> modelProvider) {
    return new LocationSearchViewModel_Factory(modelProvider);
  }

  /**
   * Builds a view model directly from a model the caller already holds, without any provider.
   */
  public static LocationSearchViewModel newInstance(LocationSearchModel model) {
    return new LocationSearchViewModel(model);
  }
}
