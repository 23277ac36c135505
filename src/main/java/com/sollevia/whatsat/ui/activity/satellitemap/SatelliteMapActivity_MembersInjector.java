/*
 * Fills the fields of an existing SatelliteMapActivity from three Dagger providers captured at
 * construction. injectMembers first passes a dialog manager and an analytics helper to the
 * base-activity injector's setters. It then assigns a SatelliteMapActivityViewModel to the
 * activity's viewModel field through injectViewModel.
 */
package com.sollevia.whatsat.ui.activity.satellitemap;

import com.sollevia.whatsat.analytics.FirebaseAnalyticsHelper;
import com.sollevia.whatsat.ui.base.BaseActivity_MembersInjector;
import com.sollevia.whatsat.ui.base.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SatelliteMapActivity_MembersInjector implements MembersInjector<SatelliteMapActivity> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;

  private final Provider<SatelliteMapActivityViewModel> viewModelProvider;

  public SatelliteMapActivity_MembersInjector(Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<SatelliteMapActivityViewModel> viewModelProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.firebaseAnalyticsHelperProvider = firebaseAnalyticsHelperProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SatelliteMapActivity> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<SatelliteMapActivityViewModel> viewModelProvider) {
    return new SatelliteMapActivity_MembersInjector(dialogManagerProvider, firebaseAnalyticsHelperProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(SatelliteMapActivity instance) {
    // The two base-class fields are set before the view model. A provider that throws stops
    // injection and leaves the later fields unchanged.
    BaseActivity_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(instance, firebaseAnalyticsHelperProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns the argument with no null check and overwrites any earlier view model, so it can also
   * set the field on its own.
   */
  public static void injectViewModel(SatelliteMapActivity instance,
      SatelliteMapActivityViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
