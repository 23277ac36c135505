/*
 * Fills the fields of an existing SatelliteDetailsActivity from three Dagger providers held since
 * construction. injectMembers asks each provider for a value in turn. The dialog manager and
 * analytics helper are passed to the base-activity injector's setters. The
 * SatelliteDetailsViewModel is assigned to the activity's viewModel field by injectViewModel.
 */
package com.sollevia.whatsat.ui.activity.satellitedetails;

import com.sollevia.whatsat.analytics.FirebaseAnalyticsHelper;
import com.sollevia.whatsat.ui.base.BaseActivity_MembersInjector;
import com.sollevia.whatsat.ui.base.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SatelliteDetailsActivity_MembersInjector implements MembersInjector<SatelliteDetailsActivity> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;

  private final Provider<SatelliteDetailsViewModel> viewModelProvider;

  public SatelliteDetailsActivity_MembersInjector(
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<SatelliteDetailsViewModel> viewModelProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.firebaseAnalyticsHelperProvider = firebaseAnalyticsHelperProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SatelliteDetailsActivity> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider,
      Provider<SatelliteDetailsViewModel> viewModelProvider) {
    return new SatelliteDetailsActivity_MembersInjector(dialogManagerProvider, firebaseAnalyticsHelperProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(SatelliteDetailsActivity instance) {
    // Base-class fields come first. If any get() throws, the fields after it keep their previous
    // values.
    BaseActivity_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    BaseActivity_MembersInjector.injectFirebaseAnalyticsHelper(instance, firebaseAnalyticsHelperProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns the argument as is, with no null check, so this can also set the field outside
   * injectMembers.
   */
  public static void injectViewModel(SatelliteDetailsActivity instance,
      SatelliteDetailsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
