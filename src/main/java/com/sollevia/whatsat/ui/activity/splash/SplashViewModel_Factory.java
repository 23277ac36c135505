/*
 * Builds a SplashViewModel for Dagger by taking a SplashModel from its provider and passing it to
 * the constructor through newInstance.
 */
package com.sollevia.whatsat.ui.activity.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<SplashModel> splashModelProvider;

  public SplashViewModel_Factory(Provider<SplashModel> splashModelProvider) {
    this.splashModelProvider = splashModelProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each call makes a new view model. If splashModelProvider is a SplashModel_Factory, it also
    // gets a newly built model.
    return newInstance(splashModelProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<SplashModel> splashModelProvider) {
    return new SplashViewModel_Factory(splashModelProvider);
  }

  public static SplashViewModel newInstance(SplashModel splashModel) {
    return new SplashViewModel(splashModel);
  }
}
