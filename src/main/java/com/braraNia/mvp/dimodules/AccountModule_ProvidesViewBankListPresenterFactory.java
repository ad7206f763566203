/*
 * Dagger factory that builds a ViewBankListPresenter from a BankListView and a
 * BankSettingsInteractor taken from its providers through
 * AccountModule.provideViewBankListPresenter. No instance is held: each get() asks both providers
 * again and creates a new presenter, and a null result throws NullPointerException.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.settings.BankListView;
import com.braraNia.ui.settings.BankSettingsInteractor;
import com.braraNia.ui.settings.ViewBankListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvidesViewBankListPresenterFactory
  implements Factory<ViewBankListPresenter> {
  private final AccountModule module;
  private final Provider<BankListView> viewProvider;
  private final Provider<BankSettingsInteractor> interactorProvider;

  public AccountModule_ProvidesViewBankListPresenterFactory(
          AccountModule module, 
          Provider<BankListView> viewProvider, 
          Provider<BankSettingsInteractor> interactorProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails in get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ViewBankListPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideViewBankListPresenter(viewProvider.get(), interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewBankListPresenter> create(
      AccountModule module, 
      Provider<BankListView> viewProvider, 
      Provider<BankSettingsInteractor> interactorProvider) {  
    return new AccountModule_ProvidesViewBankListPresenterFactory(module, viewProvider, interactorProvider);
  }
}
