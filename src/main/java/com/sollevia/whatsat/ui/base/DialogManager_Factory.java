/*
 * Dagger factory for DialogManager, which needs no dependencies. create returns one shared factory
 * held in a holder class that Java initializes on first access, while get and newInstance build a
 * new DialogManager on every call.
 */
package com.sollevia.whatsat.ui.base;

import dagger.internal.Factory;

public final class DialogManager_Factory implements Factory<DialogManager> {
  @Override
  public DialogManager get() {
    return newInstance();
  }

  public static DialogManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DialogManager newInstance() {
    return new DialogManager();
  }

  private static final class InstanceHolder {
    private static final DialogManager_Factory INSTANCE = new DialogManager_Factory();
  }
}
