/*
 * Supplies WalletInteractor instances for Dagger by passing the Context from its provider to
 * WalletModule.providesWalletInteractor on each get().
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.payment.WalletInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletModule_ProvidesWalletInteractorFactory implements Factory<WalletInteractor> {
  private final WalletModule module;

  private final Provider<Context> context;

  /**
   * Asserts are checked only with assertions enabled; otherwise a null module or context surfaces
   * as a NullPointerException on get().
   */
  public WalletModule_ProvidesWalletInteractorFactory(
      WalletModule module,
      Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override
  public WalletInteractor get() {
    // Nothing is cached here, so each call runs the module method again. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesWalletInteractor(context.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WalletInteractor> create(
      WalletModule module,
      Provider<Context> context) {
    return new WalletModule_ProvidesWalletInteractorFactory(module, context);
  }
}
