/*
 * Provides the WebApi built by AppModule.providesWebApi, keeping only the module and calling it
 * again on every get.
 */
package com.sollevia.whatsat.di;

import com.sollevia.whatsat.service.WebApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesWebApiFactory implements Factory<WebApi> {
  private final AppModule module;

  public AppModule_ProvidesWebApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WebApi get() {
    return providesWebApi(module);
  }

  public static AppModule_ProvidesWebApiFactory create(AppModule module) {
    return new AppModule_ProvidesWebApiFactory(module);
  }

  public static WebApi providesWebApi(AppModule instance) {
    // Rejects a null WebApi with a NullPointerException carrying this message, so consumers never
    // receive null.
    return Preconditions.checkNotNull(instance.providesWebApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
