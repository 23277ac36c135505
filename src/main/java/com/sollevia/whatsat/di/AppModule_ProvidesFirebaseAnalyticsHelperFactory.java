/*
 * Supplies a FirebaseAnalyticsHelper straight from AppModule.providesFirebaseAnalyticsHelper and
 * takes no Context or Logger providers, so the module method decides how the helper is built.
 */
package com.sollevia.whatsat.di;

import com.sollevia.whatsat.analytics.FirebaseAnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesFirebaseAnalyticsHelperFactory implements Factory<FirebaseAnalyticsHelper> {
  private final AppModule module;

  public AppModule_ProvidesFirebaseAnalyticsHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalyticsHelper get() {
    // Delegates to the static method, so the same null check applies whether get is called or
    // providesFirebaseAnalyticsHelper is called directly.
    return providesFirebaseAnalyticsHelper(module);
  }

  public static AppModule_ProvidesFirebaseAnalyticsHelperFactory create(AppModule module) {
    return new AppModule_ProvidesFirebaseAnalyticsHelperFactory(module);
  }

  public static FirebaseAnalyticsHelper providesFirebaseAnalyticsHelper(AppModule instance) {
    // A null return throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesFirebaseAnalyticsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
