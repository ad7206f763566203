/*
 * Creates StripePaymentPresenterImpl instances for Dagger from a view provider and an interactor
 * provider. Each get call asks both providers again and then runs the members injector on the new
 * presenter. The asserts check the constructor arguments only when assertions are enabled.
 */
package com.braraNia.ui.payment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StripePaymentPresenterImpl_Factory implements Factory<StripePaymentPresenterImpl> {
  private final MembersInjector<StripePaymentPresenterImpl> membersInjector;
  private final Provider<PaymentView> viewProvider;
  private final Provider<WalletInteractor> interactorProvider;


  public StripePaymentPresenterImpl_Factory(
      MembersInjector<StripePaymentPresenterImpl> membersInjector,
      Provider<PaymentView> viewProvider,
      Provider<WalletInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public StripePaymentPresenterImpl get() {
    // Each call makes a new presenter; whether the view or interactor is shared depends on how the
    // providers are bound.
    return MembersInjectors.injectMembers(
        membersInjector, new StripePaymentPresenterImpl(viewProvider.get(), interactorProvider.get()));
  }

  public static Factory<StripePaymentPresenterImpl> create(
      MembersInjector<StripePaymentPresenterImpl> membersInjector,
      Provider<PaymentView> viewProvider,
      Provider<WalletInteractor> interactorProvider) {
    return new StripePaymentPresenterImpl_Factory(membersInjector, viewProvider, interactorProvider);
  }
}
