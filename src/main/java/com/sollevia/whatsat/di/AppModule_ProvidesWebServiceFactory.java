/*
 * Provides the WebService from AppModule.providesWebService: get forwards to the static method,
 * which calls the module each time and caches nothing.
 */
package com.sollevia.whatsat.di;

import com.sollevia.whatsat.service.WebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesWebServiceFactory implements Factory<WebService> {
  private final AppModule module;

  public AppModule_ProvidesWebServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WebService get() {
    return providesWebService(module);
  }

  public static AppModule_ProvidesWebServiceFactory create(AppModule module) {
    return new AppModule_ProvidesWebServiceFactory(module);
  }

  public static WebService providesWebService(AppModule instance) {
    // checkNotNull turns a null module result into a NullPointerException with this message before
    // it can reach an injection site.
    return Preconditions.checkNotNull(instance.providesWebService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
