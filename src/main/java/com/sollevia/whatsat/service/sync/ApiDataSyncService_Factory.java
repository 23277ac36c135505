/*
 * Dagger factory for ApiDataSyncService. It keeps providers for WebApi and Logger; get pulls one
 * value from each and hands both to newInstance, which calls the two-argument constructor. create
 * and the public constructor produce the same factory.
 */
package com.sollevia.whatsat.service.sync;

import com.sollevia.whatsat.service.WebApi;
import com.sollevia.whatsat.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiDataSyncService_Factory implements Factory<ApiDataSyncService> {
  private final Provider<WebApi> webApiProvider;

  private final Provider<Logger> loggerProvider;

  public ApiDataSyncService_Factory(
      Provider<WebApi> webApiProvider, Provider<Logger> loggerProvider) {
    this.webApiProvider = webApiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ApiDataSyncService get() {
    // Java evaluates arguments left to right, so the WebApi provider is queried before the Logger
    // provider, and every call builds a new service.
    return newInstance(webApiProvider.get(), loggerProvider.get());
  }

  public static ApiDataSyncService_Factory create(
      Provider<WebApi> webApiProvider, Provider<Logger> loggerProvider) {
    return new ApiDataSyncService_Factory(webApiProvider, loggerProvider);
  }

  public static ApiDataSyncService newInstance(WebApi webApi, Logger logger) {
    return new ApiDataSyncService(webApi, logger);
  }
}
