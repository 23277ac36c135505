/*
 * Fills the injectable fields of a SyncProgressActivity from five Dagger providers. injectMembers
 * first passes the dialog manager and analytics helper to BaseActivity_MembersInjector's static
 * setters, then sets the activity's own view model, navigator and preferences manager through the
 * static inject methods below. Those static setters can also be called one by one with ready-made
 * objects, with no injector built. Nothing is cached here: each injectMembers call asks every
 * provider for a value, and whether that value is shared depends on the provider's own binding.
 */
package com.sollevia.whatsat.ui.activity.sync;

import com.sollevia.whatsat.analytics.FirebaseAnalyticsHelper;
import com.sollevia.whatsat.preferences.PreferencesManager;
import com.sollevia.whatsat.ui.base.BaseActivity_MembersInjector;
import com.sollevia.whatsat.ui.base.DialogManager;
import com.sollevia.whatsat.ui.nav.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncProgressActivity_MembersInjector implements MembersInjector<SyncProgressActivity> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;

  private final Provider<SyncProgressViewModel> viewModelProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public SyncProgressActivity_MembersInjector(Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<SyncProgressViewModel> viewModelProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.firebaseAnalyticsHelperProvider = firebaseAnalyticsHelperProvider;
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Does the same as the constructor, but the declared return type is the MembersInjector
   * interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<SyncProgressActivity> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<SyncProgressViewModel> viewModelProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new SyncProgressActivity_MembersInjector(dialogManagerProvider, firebaseAnalyticsHelperProvider, viewModelProvider, navigatorProvider, preferencesManagerProvider);
  }

  /**
   * Each provider is read exactly once per call, and base-class fields are set before subclass
   * fields. No value is checked, so a null from a provider is written to the field unchanged.
   */
  @Override
  public void injectMembers(SyncProgressActivity instance) {
    BaseActivity_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(instance, firebaseAnalyticsHelperProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's viewModel field must be visible from this
   * package.
   */
  public static void injectViewModel(SyncProgressActivity instance,
      SyncProgressViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(SyncProgressActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPreferencesManager(SyncProgressActivity instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
