/*
 * Populates the injected fields of a LocationResultActivity for Dagger. Four providers are kept;
 * injectMembers resolves each once, routes the dialog manager and analytics helper through
 * BaseActivity_MembersInjector, and then assigns the view model and preferences manager with the
 * static setters below, which write the activity's fields directly. The setters are public and
 * static, so callers can set a single field without a full injection pass.
 */
package com.sollevia.whatsat.ui.activity.locationresult;

import com.sollevia.whatsat.analytics.FirebaseAnalyticsHelper;
import com.sollevia.whatsat.preferences.PreferencesManager;
import com.sollevia.whatsat.ui.base.BaseActivity_MembersInjector;
import com.sollevia.whatsat.ui.base.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationResultActivity_MembersInjector implements MembersInjector<LocationResultActivity> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;

  private final Provider<LocationResultViewModel> viewModelProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public LocationResultActivity_MembersInjector(
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<LocationResultViewModel> viewModelProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.firebaseAnalyticsHelperProvider = firebaseAnalyticsHelperProvider;
    this.viewModelProvider = viewModelProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<LocationResultActivity> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<LocationResultViewModel> viewModelProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new LocationResultActivity_MembersInjector(
        dialogManagerProvider,
        firebaseAnalyticsHelperProvider,
        viewModelProvider,
        preferencesManagerProvider);
  }

  @Override
  public void injectMembers(LocationResultActivity instance) {
    // Inherited fields are filled first and the activity's own fields last, with each provider
    // queried right before its field is written, so an exception from a provider leaves the fields
    // after it untouched.
    BaseActivity_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(
        instance, firebaseAnalyticsHelperProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Plain field assignment, so viewModel has to be accessible from this package; a null argument
   * is stored as is.
   */
  public static void injectViewModel(LocationResultActivity instance,
      LocationResultViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Assigns preferencesManager the same way; a repeated call overwrites the previous value.
   */
  public static void injectPreferencesManager(LocationResultActivity instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
