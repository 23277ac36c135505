/*
 * Builds SplashModel objects for Dagger from a GeneralRepository provider and a Logger provider.
 * get() pulls one value from each provider and passes them, repository first, to newInstance,
 * which runs the constructor. create and the public constructor both store the same two providers.
 */
package com.sollevia.whatsat.ui.activity.splash;

import com.jetbrains.handson.mpp.mobile.GeneralRepository;
import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashModel_Factory implements Factory<SplashModel> {
  private final Provider<GeneralRepository> generalRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  public SplashModel_Factory(Provider<GeneralRepository> generalRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.generalRepositoryProvider = generalRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SplashModel get() {
    // A new SplashModel is built on every call, but the repository and logger may be shared if
    // their providers return the same objects.
    return newInstance(generalRepositoryProvider.get(), loggerProvider.get());
  }

  public static SplashModel_Factory create(Provider<GeneralRepository> generalRepositoryProvider,
      Provider<Logger> loggerProvider) {
    return new SplashModel_Factory(generalRepositoryProvider, loggerProvider);
  }

  /**
   * Static so a SplashModel can be built from existing values without going through the providers.
   */
  public static SplashModel newInstance(GeneralRepository generalRepository, Logger logger) {
    return new SplashModel(generalRepository, logger);
  }
}
