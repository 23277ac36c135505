/*
 * Supplies EnvironmentService objects to Dagger; the service takes no dependencies, so each get
 * builds a new one.
 */
package com.sollevia.whatsat.environment;

import dagger.internal.Factory;

public final class EnvironmentService_Factory implements Factory<EnvironmentService> {
  @Override
  public EnvironmentService get() {
    return newInstance();
  }

  public static EnvironmentService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EnvironmentService newInstance() {
    return new EnvironmentService();
  }

  /**
   * The nested holder creates the one shared factory on first use of create, through lazy class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final EnvironmentService_Factory INSTANCE = new EnvironmentService_Factory();
  }
}
