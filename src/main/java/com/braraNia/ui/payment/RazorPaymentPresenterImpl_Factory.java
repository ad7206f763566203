package com.braraNia.ui.payment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for RazorPaymentPresenterImpl. Each get() builds a new presenter from the current
 * view and interactor providers, then runs the members injector on it before returning it.
 */
public final class RazorPaymentPresenterImpl_Factory implements Factory<RazorPaymentPresenterImpl> {
  private final MembersInjector<RazorPaymentPresenterImpl> membersInjector;

  private final Provider<PaymentView> viewProvider;

  private final Provider<WalletInteractor> interactorProvider;

  public RazorPaymentPresenterImpl_Factory(
      MembersInjector<RazorPaymentPresenterImpl> membersInjector,
      Provider<PaymentView> viewProvider,
      Provider<WalletInteractor> interactorProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument shows up
    // only when get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RazorPaymentPresenterImpl get() {
    // The providers are queried on every call, so each presenter gets whatever view and interactor
    // they supply at that moment.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RazorPaymentPresenterImpl(viewProvider.get(), interactorProvider.get()));
  }

  public static Factory<RazorPaymentPresenterImpl> create(
      MembersInjector<RazorPaymentPresenterImpl> membersInjector,
      Provider<PaymentView> viewProvider,
      Provider<WalletInteractor> interactorProvider) {
    // Does the same as the constructor, returned as the Factory interface.
    return new RazorPaymentPresenterImpl_Factory(membersInjector, viewProvider, interactorProvider);
  }
}
