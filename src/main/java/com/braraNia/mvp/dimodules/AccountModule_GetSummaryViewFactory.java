/*
 * Dagger factory that supplies the SummaryView held by AccountModule. Each get() reads it anew and
 * throws NullPointerException when the module was built without a summary view.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.account.summary.SummaryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_GetSummaryViewFactory
  implements Factory<SummaryView> {
  private final AccountModule module;

  public AccountModule_GetSummaryViewFactory(AccountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SummaryView get() {  
    return Preconditions.checkNotNull(
        module.provideSummaryView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SummaryView> create(AccountModule module) {  
    return new AccountModule_GetSummaryViewFactory(module);
  }
}
