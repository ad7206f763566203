/*
 * Wraps WalletModule.getStatementsSummaryView as a Dagger Factory so the summary view can be
 * injected.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.account.statement.StatementsSummaryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletModule_GetStatementsSummaryViewFactory implements Factory<StatementsSummaryView> {
  private final WalletModule module;

  public WalletModule_GetStatementsSummaryViewFactory(WalletModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StatementsSummaryView get() {
    // Returns the same stored view on every call. A module constructed with a WalletView or
    // PaymentView leaves that field null, so this throws NullPointerException.
    return Preconditions.checkNotNull(
        module.getStatementsSummaryView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatementsSummaryView> create(WalletModule module) {
    return new WalletModule_GetStatementsSummaryViewFactory(module);
  }
}
