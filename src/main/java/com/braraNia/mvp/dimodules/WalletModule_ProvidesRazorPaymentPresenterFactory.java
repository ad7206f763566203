/*
 * Produces the razor-named PaymentPresenter. Each get() pulls a PaymentView and a WalletInteractor
 * from its providers and passes them to WalletModule.providesRazorPaymentPresenter, rejecting a
 * null result.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.payment.PaymentPresenter;
import com.braraNia.ui.payment.PaymentView;
import com.braraNia.ui.payment.WalletInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletModule_ProvidesRazorPaymentPresenterFactory implements Factory<PaymentPresenter> {
  private final WalletModule module;

  private final Provider<PaymentView> view;

  private final Provider<WalletInteractor> interactor;

  /**
   * Asserts only run when enabled; with them off, null arguments are stored and fail at get().
   */
  public WalletModule_ProvidesRazorPaymentPresenterFactory(
      WalletModule module,
      Provider<PaymentView> view,
      Provider<WalletInteractor> interactor) {
    assert module != null;
    this.module = module;
    assert view != null;
    this.view = view;
    assert interactor != null;
    this.interactor = interactor;
  }

  @Override
  public PaymentPresenter get() {
    // Neither this factory nor the module method caches, so each call yields a new presenter. The
    // view provider is read before the interactor provider.
    return Preconditions.checkNotNull(
        module.providesRazorPaymentPresenter(view.get(), interactor.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same three arguments.
   */
  public static Factory<PaymentPresenter> create(
      WalletModule module,
      Provider<PaymentView> view,
      Provider<WalletInteractor> interactor) {
    return new WalletModule_ProvidesRazorPaymentPresenterFactory(module, view, interactor);
  }
}
