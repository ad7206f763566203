/*
 * Dagger factory that builds a new AddBankPresenterImpl on every get, taking the view and the
 * interactor from their providers at that moment.
 */
package com.braraNia.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddBankPresenterImpl_Factory implements Factory<AddBankPresenterImpl> {
  private final Provider<AddBankAcountView> viewProvider;

  private final Provider<BankSettingsInteractor> interactorProvider;

  public AddBankPresenterImpl_Factory(
      Provider<AddBankAcountView> viewProvider,
      Provider<BankSettingsInteractor> interactorProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // with a NullPointerException at get.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AddBankPresenterImpl get() {
    return new AddBankPresenterImpl(viewProvider.get(), interactorProvider.get());
  }

  public static Factory<AddBankPresenterImpl> create(
      Provider<AddBankAcountView> viewProvider,
      Provider<BankSettingsInteractor> interactorProvider) {
    // Static entry point that wraps the two providers in a new factory.
    return new AddBankPresenterImpl_Factory(viewProvider, interactorProvider);
  }
}
