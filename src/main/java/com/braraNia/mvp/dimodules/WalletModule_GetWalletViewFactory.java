/*
 * Exposes the WalletView held by a WalletModule as a Dagger Factory.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.payment.WalletView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletModule_GetWalletViewFactory implements Factory<WalletView> {
  private final WalletModule module;

  public WalletModule_GetWalletViewFactory(WalletModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WalletView get() {
    // Fails with NullPointerException unless the module came from the WalletView constructor, the
    // only one that sets this field.
    return Preconditions.checkNotNull(
        module.getWalletView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WalletView> create(WalletModule module) {
    return new WalletModule_GetWalletViewFactory(module);
  }
}
