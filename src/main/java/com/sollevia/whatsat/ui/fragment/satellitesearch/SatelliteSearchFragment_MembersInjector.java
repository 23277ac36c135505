/*
 * Fills the injected fields of an already created SatelliteSearchFragment. The constructor or
 * create holds a dialog manager provider and a view model provider. Each injectMembers call first
 * hands a dialog manager to BaseFragment_MembersInjector and then assigns a view model through
 * injectViewModel, taking one value from each provider.
 */
package com.sollevia.whatsat.ui.fragment.satellitesearch;

import com.sollevia.whatsat.ui.base.BaseFragment_MembersInjector;
import com.sollevia.whatsat.ui.base.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SatelliteSearchFragment_MembersInjector implements MembersInjector<SatelliteSearchFragment> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<SatelliteSearchViewModel> viewModelProvider;

  public SatelliteSearchFragment_MembersInjector(Provider<DialogManager> dialogManagerProvider,
      Provider<SatelliteSearchViewModel> viewModelProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SatelliteSearchFragment> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<SatelliteSearchViewModel> viewModelProvider) {
    return new SatelliteSearchFragment_MembersInjector(dialogManagerProvider, viewModelProvider);}

  @Override
  public void injectMembers(SatelliteSearchFragment instance) {
    BaseFragment_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    // Runs after the dialog manager has been injected. It asks the provider again on every call,
    // so repeated injections may receive different view models.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(SatelliteSearchFragment instance,
      SatelliteSearchViewModel viewModel) {
    // Assigns the field directly, so viewModel must be accessible from this package, and a later
    // injection replaces whatever value was set before.
    instance.viewModel = viewModel;
  }
}
