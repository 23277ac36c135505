/*
 * Fills the injected fields of a LineUpResultActivity for Dagger. It holds four providers;
 * injectMembers takes one value from each, writes the dialog manager and analytics helper through
 * BaseActivity_MembersInjector, and then writes the view model and preferences manager through its
 * own static setters, which assign the activity's fields directly. The static setters can also be
 * called alone when only one field has to be set.
 */
package com.sollevia.whatsat.ui.activity.lineupresult;

import com.sollevia.whatsat.analytics.FirebaseAnalyticsHelper;
import com.sollevia.whatsat.preferences.PreferencesManager;
import com.sollevia.whatsat.ui.base.BaseActivity_MembersInjector;
import com.sollevia.whatsat.ui.base.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineUpResultActivity_MembersInjector implements MembersInjector<LineUpResultActivity> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;

  private final Provider<LineupResultViewModel> viewModelProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public LineUpResultActivity_MembersInjector(
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<LineupResultViewModel> viewModelProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.firebaseAnalyticsHelperProvider = firebaseAnalyticsHelperProvider;
    this.viewModelProvider = viewModelProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<LineUpResultActivity> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<LineupResultViewModel> viewModelProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new LineUpResultActivity_MembersInjector(
        dialogManagerProvider,
        firebaseAnalyticsHelperProvider,
        viewModelProvider,
        preferencesManagerProvider);
  }

  @Override
  public void injectMembers(LineUpResultActivity instance) {
    // Base-class fields are set before the activity's own fields, and each get runs just before
    // its assignment, so if a provider throws, the fields after it stay unset.
    BaseActivity_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(
        instance, firebaseAnalyticsHelperProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Writes straight to the field, so viewModel must be visible from this package; no null check is
   * made.
   */
  public static void injectViewModel(LineUpResultActivity instance, LineupResultViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Same direct assignment for preferencesManager; calling it again replaces the earlier value.
   */
  public static void injectPreferencesManager(LineUpResultActivity instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
