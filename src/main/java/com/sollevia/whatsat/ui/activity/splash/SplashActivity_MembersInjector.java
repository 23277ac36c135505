/*
 * Fills the fields of an existing SplashActivity from five Dagger providers. injectMembers sets
 * the base-activity fields, dialog manager and analytics helper, through
 * BaseActivity_MembersInjector. It then sets the splash view model, navigator and preferences
 * manager through the static setters here, each of which assigns one field. The setters do no null
 * checks and can be called alone to replace a single field.
 */
package com.sollevia.whatsat.ui.activity.splash;

import com.sollevia.whatsat.analytics.FirebaseAnalyticsHelper;
import com.sollevia.whatsat.preferences.PreferencesManager;
import com.sollevia.whatsat.ui.base.BaseActivity_MembersInjector;
import com.sollevia.whatsat.ui.base.DialogManager;
import com.sollevia.whatsat.ui.nav.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;

  private final Provider<SplashViewModel> splashViewModelProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Takes the providers with the view model before the navigator and the preferences manager last.
   * MainActivity_MembersInjector instead puts its preferences manager before its view model.
   */
  public SplashActivity_MembersInjector(Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<SplashViewModel> splashViewModelProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.firebaseAnalyticsHelperProvider = firebaseAnalyticsHelperProvider;
    this.splashViewModelProvider = splashViewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<SplashViewModel> splashViewModelProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new SplashActivity_MembersInjector(dialogManagerProvider, firebaseAnalyticsHelperProvider, splashViewModelProvider, navigatorProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Base-class fields are filled first. Each get() runs in sequence, so a provider that throws
    // leaves the splash view model, navigator and preferences manager unset.
    BaseActivity_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(instance, firebaseAnalyticsHelperProvider.get());
    injectSplashViewModel(instance, splashViewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible to this package. A null argument is
   * stored as is.
   */
  public static void injectSplashViewModel(SplashActivity instance,
      SplashViewModel splashViewModel) {
    instance.splashViewModel = splashViewModel;
  }

  public static void injectNavigator(SplashActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Called last in injectMembers, so the preferences manager is the final field set when injection
   * succeeds.
   */
  public static void injectPreferencesManager(SplashActivity instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
