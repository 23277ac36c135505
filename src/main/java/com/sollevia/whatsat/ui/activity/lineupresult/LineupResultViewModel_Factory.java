/*
 * Makes LineupResultViewModel instances for Dagger from a single LineupResultModel provider. get
 * asks that provider on every call and wraps the result with newInstance.
 */
package com.sollevia.whatsat.ui.activity.lineupresult;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LineupResultViewModel_Factory implements Factory<LineupResultViewModel> {
  private final Provider<LineupResultModel> modelProvider;

  public LineupResultViewModel_Factory(Provider<LineupResultModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public LineupResultViewModel get() {
    // A new view model is built per call; the provider decides whether those view models share one
    // model.
    return newInstance(modelProvider.get());
  }

  public static LineupResultViewModel_Factory create(Provider<LineupResultModel> modelProvider) {
    return new LineupResultViewModel_Factory(modelProvider);
  }

  public static LineupResultViewModel newInstance(LineupResultModel model) {
    return new LineupResultViewModel(model);
  }
}
