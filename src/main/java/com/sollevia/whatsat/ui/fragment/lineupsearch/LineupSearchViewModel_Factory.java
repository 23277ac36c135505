/*
 * Dagger factory for LineupSearchViewModel: each get() takes a LineupSearchModel from the model
 * provider and wraps it in a new view model through newInstance.
 */
package com.sollevia.whatsat.ui.fragment.lineupsearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LineupSearchViewModel_Factory implements Factory<LineupSearchViewModel> {
  private final Provider<LineupSearchModel> modelProvider;

  public LineupSearchViewModel_Factory(Provider<LineupSearchModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public LineupSearchViewModel get() {
    return newInstance(modelProvider.get());
  }

  /**
   * Stores the provider only; the model is not resolved until get() is called.
   */
  public static LineupSearchViewModel_Factory create(
      Provider<LineupSearchModel> modelProvider) {
    return new LineupSearchViewModel_Factory(modelProvider);
  }

  public static LineupSearchViewModel newInstance(LineupSearchModel model) {
    return new LineupSearchViewModel(model);
  }
}
