/*
 * Exposes the PaymentView held by a WalletModule as a Dagger Factory.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.payment.PaymentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletModule_GetPaymentsViewFactory implements Factory<PaymentView> {
  private final WalletModule module;

  public WalletModule_GetPaymentsViewFactory(WalletModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PaymentView get() {
    // Throws NullPointerException when the module was built with a WalletView or
    // StatementsSummaryView, because its payment view field is then unset.
    return Preconditions.checkNotNull(
        module.getPaymentsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentView> create(WalletModule module) {
    return new WalletModule_GetPaymentsViewFactory(module);
  }
}
