/*
 * Builds WalletPresenterImpl for dependency injection. get() takes a view and an interactor from
 * their providers, constructs the presenter, then runs the members injector on it, so any injected
 * members are filled in after construction. Each call yields a new presenter. The asserts reject
 * null dependencies only when assertions are enabled.
 */
package com.braraNia.ui.payment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WalletPresenterImpl_Factory implements Factory<WalletPresenterImpl> {
  private final MembersInjector<WalletPresenterImpl> membersInjector;

  private final Provider<WalletView> viewProvider;

  private final Provider<WalletInteractor> interactorProvider;

  public WalletPresenterImpl_Factory(
      MembersInjector<WalletPresenterImpl> membersInjector,
      Provider<WalletView> viewProvider,
      Provider<WalletInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public WalletPresenterImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector, new WalletPresenterImpl(viewProvider.get(), interactorProvider.get()));
  }

  public static Factory<WalletPresenterImpl> create(
      MembersInjector<WalletPresenterImpl> membersInjector,
      Provider<WalletView> viewProvider,
      Provider<WalletInteractor> interactorProvider) {
    return new WalletPresenterImpl_Factory(membersInjector, viewProvider, interactorProvider);
  }
}
