/*
 * Fills the injected fields of an already created SatelliteMapFragment. The constructor or create
 * keeps one provider for the dialog manager and one for the view model. Each injectMembers call
 * asks both for a value, passes the dialog manager to BaseFragment_MembersInjector first, and then
 * sets the view model.
 */
package com.sollevia.whatsat.ui.fragment.satellitemap;

import com.sollevia.whatsat.ui.base.BaseFragment_MembersInjector;
import com.sollevia.whatsat.ui.base.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SatelliteMapFragment_MembersInjector implements MembersInjector<SatelliteMapFragment> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<SatelliteMapViewModel> viewModelProvider;

  public SatelliteMapFragment_MembersInjector(Provider<DialogManager> dialogManagerProvider,
      Provider<SatelliteMapViewModel> viewModelProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SatelliteMapFragment> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<SatelliteMapViewModel> viewModelProvider) {
    return new SatelliteMapFragment_MembersInjector(dialogManagerProvider, viewModelProvider);}

  @Override
  public void injectMembers(SatelliteMapFragment instance) {
    BaseFragment_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    // A new get call on every injection, so any sharing of view models between fragments comes
    // from the provider's scoping.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(SatelliteMapFragment instance,
      SatelliteMapViewModel viewModel) {
    // Direct field write, so viewModel must be visible from this package, and a second injection
    // overwrites the first value.
    instance.viewModel = viewModel;
  }
}
