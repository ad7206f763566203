/*
 * Produces WalletPresenter instances for Dagger. Each get() takes a WalletView and a
 * WalletInteractor from its providers and passes both to WalletModule.providesWalletPresenter,
 * rejecting a null result.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.payment.WalletInteractor;
import com.braraNia.ui.payment.WalletPresenter;
import com.braraNia.ui.payment.WalletView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletModule_ProvidesWalletPresenterFactory implements Factory<WalletPresenter> {
  private final WalletModule module;

  private final Provider<WalletView> view;

  private final Provider<WalletInteractor> interactor;

  /**
   * Asserts only run when enabled; with them off, null arguments are stored and fail at get().
   */
  public WalletModule_ProvidesWalletPresenterFactory(
      WalletModule module,
      Provider<WalletView> view,
      Provider<WalletInteractor> interactor) {
    assert module != null;
    this.module = module;
    assert view != null;
    this.view = view;
    assert interactor != null;
    this.interactor = interactor;
  }

  @Override
  public WalletPresenter get() {
    // The view provider is read before the interactor provider. This factory keeps no instance, so
    // repeated calls reach the module each time.
    return Preconditions.checkNotNull(
        module.providesWalletPresenter(view.get(), interactor.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same three arguments.
   */
  public static Factory<WalletPresenter> create(
      WalletModule module,
      Provider<WalletView> view,
      Provider<WalletInteractor> interactor) {
    return new WalletModule_ProvidesWalletPresenterFactory(module, view, interactor);
  }
}
