/*
 * Sets the logger field of an existing TimeLogger. injectMembers asks the stored provider for a
 * Logger on each call and assigns it through injectLogger.
 */
package com.sollevia.whatsat.util;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeLogger_MembersInjector implements MembersInjector<TimeLogger> {
  private final Provider<Logger> loggerProvider;

  public TimeLogger_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<TimeLogger> create(Provider<Logger> loggerProvider) {
    return new TimeLogger_MembersInjector(loggerProvider);}

  @Override
  public void injectMembers(TimeLogger instance) {
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectLogger(TimeLogger instance, Logger logger) {
    // Plain field write, so logger must be visible within this package, and injecting again
    // replaces the earlier logger.
    instance.logger = logger;
  }
}
