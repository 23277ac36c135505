/*
 * Fills the fields of a MainActivity that already exists, using five Dagger providers that the
 * constructor or create captures once. Each injectMembers call asks every provider for a value
 * with get(). The dialog manager and analytics helper go through the base-activity injector's
 * static setters. The preferences manager, sync progress view model and navigator are then written
 * into MainActivity's own fields by the static setters here, which can also be called alone to set
 * a single field.
 */
package com.sollevia.whatsat.ui.activity.main;

import com.sollevia.whatsat.analytics.FirebaseAnalyticsHelper;
import com.sollevia.whatsat.preferences.PreferencesManager;
import com.sollevia.whatsat.ui.activity.sync.SyncProgressViewModel;
import com.sollevia.whatsat.ui.base.BaseActivity_MembersInjector;
import com.sollevia.whatsat.ui.base.DialogManager;
import com.sollevia.whatsat.ui.nav.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field, so values are asked for at injection time rather than
 * when this injector is built.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<SyncProgressViewModel> viewModelProvider;

  private final Provider<Navigator> navigatorProvider;

  public MainActivity_MembersInjector(Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SyncProgressViewModel> viewModelProvider, Provider<Navigator> navigatorProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.firebaseAnalyticsHelperProvider = firebaseAnalyticsHelperProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SyncProgressViewModel> viewModelProvider, Provider<Navigator> navigatorProvider) {
    return new MainActivity_MembersInjector(dialogManagerProvider, firebaseAnalyticsHelperProvider, preferencesManagerProvider, viewModelProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base-class fields are set before the subclass's fields. Each get() runs inline, so if one
    // provider throws, the fields after it are left as they were.
    BaseActivity_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(instance, firebaseAnalyticsHelperProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so the field must be visible to this package
   * and a null argument is stored as is.
   */
  public static void injectPreferencesManager(MainActivity instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  /**
   * Stores whatever SyncProgressViewModel the caller passes, so each injection may hand the
   * activity a different or a shared instance, depending on the provider.
   */
  public static void injectViewModel(MainActivity instance, SyncProgressViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Like the other setters, this overwrites any earlier navigator, so calling injectMembers twice
   * replaces all five fields.
   */
  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
