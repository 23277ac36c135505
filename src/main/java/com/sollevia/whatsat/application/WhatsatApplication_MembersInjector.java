/*
 * Fills the environmentService field of a WhatsatApplication that already exists: injectMembers
 * reads the held provider and passes the value to the static setter, so injection has to happen
 * after the instance is constructed and before anything reads that field.
 */
package com.sollevia.whatsat.application;

import com.sollevia.whatsat.environment.EnvironmentService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhatsatApplication_MembersInjector implements MembersInjector<WhatsatApplication> {
  private final Provider<EnvironmentService> environmentServiceProvider;

  public WhatsatApplication_MembersInjector(Provider<EnvironmentService> environmentServiceProvider) {
    this.environmentServiceProvider = environmentServiceProvider;
  }

  public static MembersInjector<WhatsatApplication> create(
      Provider<EnvironmentService> environmentServiceProvider) {
    return new WhatsatApplication_MembersInjector(environmentServiceProvider);
  }

  @Override
  public void injectMembers(WhatsatApplication instance) {
    injectEnvironmentService(instance, environmentServiceProvider.get());
  }

  public static void injectEnvironmentService(WhatsatApplication instance,
      EnvironmentService environmentService) {
    // Writes the field directly, so the field must be visible from this package, and a null value
    // is stored as it is.
    instance.environmentService = environmentService;
  }
}
