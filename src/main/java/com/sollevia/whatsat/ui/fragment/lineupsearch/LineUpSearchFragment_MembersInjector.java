/*
 * Fills a LineUpSearchFragment's fields: first the inherited DialogManager through
 * BaseFragment_MembersInjector's static setter, then its own LineupSearchViewModel through
 * injectViewModel. Each injectMembers call reads both providers once, base field first.
 */
package com.sollevia.whatsat.ui.fragment.lineupsearch;

import com.sollevia.whatsat.ui.base.BaseFragment_MembersInjector;
import com.sollevia.whatsat.ui.base.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineUpSearchFragment_MembersInjector implements MembersInjector<LineUpSearchFragment> {
  private final Provider<DialogManager> dialogManagerProvider;

  /**
   * The type names differ in case, Lineup here and LineUp for the fragment, so each must be
   * written exactly as declared.
   */
  private final Provider<LineupSearchViewModel> viewModelProvider;

  public LineUpSearchFragment_MembersInjector(Provider<DialogManager> dialogManagerProvider,
      Provider<LineupSearchViewModel> viewModelProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LineUpSearchFragment> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<LineupSearchViewModel> viewModelProvider) {
    return new LineUpSearchFragment_MembersInjector(dialogManagerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(LineUpSearchFragment instance) {
    BaseFragment_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Public and static so the field can be set without an injector instance. It writes the field
   * directly, with no null check.
   */
  public static void injectViewModel(LineUpSearchFragment instance,
      LineupSearchViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
