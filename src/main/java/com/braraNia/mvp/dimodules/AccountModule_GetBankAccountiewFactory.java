/*
 * Dagger factory for the AddBankAcountView binding. get() returns the view held by AccountModule
 * through provideAddBankAccountView and throws NullPointerException with the given message when
 * the module was built with a different view.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.settings.AddBankAcountView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_GetBankAccountiewFactory
  implements Factory<AddBankAcountView> {
  private final AccountModule module;

  public AccountModule_GetBankAccountiewFactory(AccountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AddBankAcountView get() {  
    return Preconditions.checkNotNull(
        module.provideAddBankAccountView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddBankAcountView> create(AccountModule module) {  
    return new AccountModule_GetBankAccountiewFactory(module);
  }
}
