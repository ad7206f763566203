/*
 * Supplies LoginPresenterImpl instances: each get() constructs a new presenter from the current
 * view and interactor providers and runs the members injector on it before returning. create wraps
 * the three dependencies in a new factory.
 */
package com.braraNia.ui.auth.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenterImpl_Factory implements Factory<LoginPresenterImpl> {
  private final MembersInjector<LoginPresenterImpl> membersInjector;

  private final Provider<LoginView> viewProvider;

  private final Provider<ILoginInteractor> interactorProvider;

  public LoginPresenterImpl_Factory(
      MembersInjector<LoginPresenterImpl> membersInjector,
      Provider<LoginView> viewProvider,
      Provider<ILoginInteractor> interactorProvider) {
    // Null dependencies are rejected only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginPresenterImpl get() {
    // Constructor injection happens first; membersInjector then performs field and method
    // injection on the finished object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginPresenterImpl(viewProvider.get(), interactorProvider.get()));
  }

  public static Factory<LoginPresenterImpl> create(
      MembersInjector<LoginPresenterImpl> membersInjector,
      Provider<LoginView> viewProvider,
      Provider<ILoginInteractor> interactorProvider) {
    return new LoginPresenterImpl_Factory(membersInjector, viewProvider, interactorProvider);
  }
}
