/*
 * Builds FirebaseAnalyticsHelper objects by taking a Context and a Logger from the two providers
 * it holds and passing them to the helper's constructor.
 */
package com.sollevia.whatsat.analytics;

import android.content.Context;

import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsHelper_Factory implements Factory<FirebaseAnalyticsHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public FirebaseAnalyticsHelper_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FirebaseAnalyticsHelper get() {
    // Every call constructs a new helper, and both providers are asked again each time, so only
    // the providers decide whether the Context and Logger are shared between calls.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static FirebaseAnalyticsHelper_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new FirebaseAnalyticsHelper_Factory(contextProvider, loggerProvider);
  }

  /**
   * Callers that already hold both values can use this static method and skip the providers.
   */
  public static FirebaseAnalyticsHelper newInstance(Context context, Logger logger) {
    return new FirebaseAnalyticsHelper(context, logger);
  }
}
