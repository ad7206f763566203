/*
 * Dagger factory that supplies the BankListView stored in AccountModule. get() reads it afresh on
 * each call and throws NullPointerException if the module was built without a bank list view.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.settings.BankListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_GetBankListViewFactory
  implements Factory<BankListView> {
  private final AccountModule module;

  public AccountModule_GetBankListViewFactory(AccountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BankListView get() {  
    return Preconditions.checkNotNull(
        module.provideBankListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BankListView> create(AccountModule module) {  
    return new AccountModule_GetBankListViewFactory(module);
  }
}
