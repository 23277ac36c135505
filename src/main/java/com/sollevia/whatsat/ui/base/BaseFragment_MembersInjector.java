/*
 * Injects BaseFragment's single DialogManager field from a Dagger provider. injectMembers resolves
 * the provider on each call. The public static injectDialogManager is also called by fragment
 * subclass injectors, such as LineUpSearchFragment_MembersInjector, to set the base field.
 */
package com.sollevia.whatsat.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<DialogManager> dialogManagerProvider;

  public BaseFragment_MembersInjector(Provider<DialogManager> dialogManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<DialogManager> dialogManagerProvider) {
    return new BaseFragment_MembersInjector(dialogManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  public static void injectDialogManager(BaseFragment instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
