/*
 * Wraps RedeemModule.providesRedeemInteractor as a Factory; each get() calls the module again and
 * so returns a new RedeemInteractor, never null, because the module method always constructs one.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.redeem.IRedeemInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedeemModule_ProvidesRedeemInteractorFactory implements Factory<IRedeemInteractor> {
  private static final boolean $assertionsDisabled;
  private final RedeemModule module;

  static {
    // Being true, this flag disables the constructor's null assertion.
    $assertionsDisabled = true;
  }

  public RedeemModule_ProvidesRedeemInteractorFactory(RedeemModule module) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public IRedeemInteractor get() {
    return Preconditions.checkNotNull(this.module.providesRedeemInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRedeemInteractor> create(RedeemModule module) {
    return new RedeemModule_ProvidesRedeemInteractorFactory(module);
  }
}
