/*
 * Dagger factory that builds an AddBankPresenter by handing the current view and
 * BankSettingsInteractor from its two providers to AccountModule.provideAddBankPresenter. Nothing
 * is cached here: every get() asks both providers again and builds a new presenter, and a null
 * result raises NullPointerException.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.settings.AddBankAcountView;
import com.braraNia.ui.settings.AddBankPresenter;
import com.braraNia.ui.settings.BankSettingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvidesAddBankPresenterFactory
  implements Factory<AddBankPresenter> {
  private final AccountModule module;
  private final Provider<AddBankAcountView> viewProvider;
  private final Provider<BankSettingsInteractor> interactorProvider;

  public AccountModule_ProvidesAddBankPresenterFactory(
          AccountModule module, 
          Provider<AddBankAcountView> viewProvider, 
          Provider<BankSettingsInteractor> interactorProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, in get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AddBankPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideAddBankPresenter(viewProvider.get(), interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddBankPresenter> create(
      AccountModule module, 
      Provider<AddBankAcountView> viewProvider, 
      Provider<BankSettingsInteractor> interactorProvider) {  
    return new AccountModule_ProvidesAddBankPresenterFactory(module, viewProvider, interactorProvider);
  }
}
