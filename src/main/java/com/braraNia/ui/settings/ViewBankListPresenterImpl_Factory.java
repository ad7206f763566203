/*
 * Dagger factory that builds a new ViewBankListPresenterImpl on every get() call, taking the view
 * and interactor from their providers for the constructor and then running the members injector on
 * the new instance.
 */
package com.braraNia.ui.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ViewBankListPresenterImpl_Factory implements Factory<ViewBankListPresenterImpl> {
  private final MembersInjector<ViewBankListPresenterImpl> membersInjector;
  private final Provider<BankListView> viewProvider;
  private final Provider<BankSettingsInteractor> interactorProvider;

  public ViewBankListPresenterImpl_Factory(
      MembersInjector<ViewBankListPresenterImpl> membersInjector,
      Provider<BankListView> viewProvider,
      Provider<BankSettingsInteractor> interactorProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ViewBankListPresenterImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new ViewBankListPresenterImpl(viewProvider.get(), interactorProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<ViewBankListPresenterImpl> create(
      MembersInjector<ViewBankListPresenterImpl> membersInjector,
      Provider<BankListView> viewProvider,
      Provider<BankSettingsInteractor> interactorProvider) {
    return new ViewBankListPresenterImpl_Factory(membersInjector, viewProvider, interactorProvider);
  }
}
