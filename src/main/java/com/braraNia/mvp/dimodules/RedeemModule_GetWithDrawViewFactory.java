/*
 * Exposes RedeemModule's stored WithdrawView through a Factory; get() returns the same reference
 * each time and throws NullPointerException if the module was given a null view.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.redeem.WithdrawView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedeemModule_GetWithDrawViewFactory implements Factory<WithdrawView> {
  private static final boolean $assertionsDisabled;
  private final RedeemModule module;

  static {
    // Fixed at true, so the constructor's null check never throws.
    $assertionsDisabled = true;
  }

  public RedeemModule_GetWithDrawViewFactory(RedeemModule module) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public WithdrawView get() {
    return Preconditions.checkNotNull(this.module.getWithDrawView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawView> create(RedeemModule module) {
    return new RedeemModule_GetWithDrawViewFactory(module);
  }
}
