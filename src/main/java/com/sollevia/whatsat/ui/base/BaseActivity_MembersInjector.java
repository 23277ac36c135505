/*
 * Sets the two fields every BaseActivity carries, a DialogManager and a FirebaseAnalyticsHelper,
 * from Dagger providers. Injectors for subclasses in other packages, such as the sync and test
 * activity injectors, call the public static setters here directly instead of creating this
 * injector. Changing those setters' signatures therefore affects those injectors too.
 */
package com.sollevia.whatsat.ui.base;

import com.sollevia.whatsat.analytics.FirebaseAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;

  public BaseActivity_MembersInjector(Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.firebaseAnalyticsHelperProvider = firebaseAnalyticsHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider) {
    return new BaseActivity_MembersInjector(dialogManagerProvider, firebaseAnalyticsHelperProvider);
  }

  /**
   * Resolves each provider once per call, the dialog manager first; no null check is made.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectDialogManager(instance, dialogManagerProvider.get());
    injectFirebaseAnalyticsHelper(instance, firebaseAnalyticsHelperProvider.get());
  }

  /**
   * Public and static so that subclass injectors can reuse it without an instance of this class.
   */
  public static void injectDialogManager(BaseActivity instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectFirebaseAnalyticsHelper(BaseActivity instance,
      FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
    instance.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
  }
}
