/*
 * Fills the injected fields of an already created LocationSearchFragment. The two providers are
 * stored once by the constructor or create, and each injectMembers call asks both for a value. The
 * dialog manager is handed on first, to BaseFragment_MembersInjector, and then the view model is
 * set through injectViewModel.
 */
package com.sollevia.whatsat.ui.fragment.locationsearch;

import com.sollevia.whatsat.ui.base.BaseFragment_MembersInjector;
import com.sollevia.whatsat.ui.base.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSearchFragment_MembersInjector implements MembersInjector<LocationSearchFragment> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<LocationSearchViewModel> viewModelProvider;

  public LocationSearchFragment_MembersInjector(Provider<DialogManager> dialogManagerProvider,
      Provider<LocationSearchViewModel> viewModelProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LocationSearchFragment> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<LocationSearchViewModel> viewModelProvider) {
    return new LocationSearchFragment_MembersInjector(dialogManagerProvider, viewModelProvider);}

  @Override
  public void injectMembers(LocationSearchFragment instance) {
    BaseFragment_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    // Each call takes a fresh value from the provider, so whether fragments share one view model
    // depends only on how that provider is scoped.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(LocationSearchFragment instance,
      LocationSearchViewModel viewModel) {
    // Plain field assignment, so viewModel must be reachable from this package, and injecting the
    // same fragment again replaces the earlier view model.
    instance.viewModel = viewModel;
  }
}
