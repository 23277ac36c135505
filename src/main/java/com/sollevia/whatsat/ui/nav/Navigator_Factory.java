/*
 * Builds a Navigator from an Android Context. create keeps the context provider. Each get call
 * asks it for a Context and passes that to newInstance, so every call makes a new Navigator unless
 * an outer scope caches the result.
 */
package com.sollevia.whatsat.ui.nav;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
  private final Provider<Context> contextProvider;

  public Navigator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Navigator get() {
    return newInstance(contextProvider.get());
  }

  public static Navigator_Factory create(Provider<Context> contextProvider) {
    return new Navigator_Factory(contextProvider);
  }

  public static Navigator newInstance(Context context) {
    return new Navigator(context);
  }
}
