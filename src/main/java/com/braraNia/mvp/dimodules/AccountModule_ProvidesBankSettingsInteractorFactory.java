/*
 * Dagger factory for BankSettingsInteractor: get() takes a Context from its provider and passes it
 * to AccountModule.provideBankSettingsInteractor. No instance is kept, so each call yields a new
 * interactor, and a null result throws NullPointerException.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.settings.BankSettingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvidesBankSettingsInteractorFactory
  implements Factory<BankSettingsInteractor> {
  private final AccountModule module;
  private final Provider<Context> contextProvider;

  public AccountModule_ProvidesBankSettingsInteractorFactory(
          AccountModule module, 
          Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BankSettingsInteractor get() {  
    // The Context is fetched from the provider on every call, not once at construction, and is
    // wrapped in a new BankSettingsInteractorImpl by the module.
    return Preconditions.checkNotNull(
        module.provideBankSettingsInteractor(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BankSettingsInteractor> create(
      AccountModule module, 
      Provider<Context> contextProvider) {  
    return new AccountModule_ProvidesBankSettingsInteractorFactory(module, contextProvider);
  }
}
