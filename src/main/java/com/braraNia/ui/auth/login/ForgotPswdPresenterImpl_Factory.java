/*
 * Dagger factory that builds a new ForgotPswdPresenterImpl on every get(), pulling the view and
 * the interactor from their providers at that moment. The assert checks against null providers run
 * only when Java assertions are enabled.
 */
package com.braraNia.ui.auth.login;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPswdPresenterImpl_Factory implements Factory<ForgotPswdPresenterImpl> {
  private final Provider<ForgotPswdView> viewProvider;
  
  private final Provider<ForgotPswdInteractor> interactorProvider;

  public ForgotPswdPresenterImpl_Factory(
      Provider<ForgotPswdView> viewProvider,
      Provider<ForgotPswdInteractor> interactorProvider) {  
    assert viewProvider != null;
    this.viewProvider = viewProvider;  
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ForgotPswdPresenterImpl get() {  
    return new ForgotPswdPresenterImpl(
        viewProvider.get(), interactorProvider.get());
  }

  public static Factory<ForgotPswdPresenterImpl> create(
      Provider<ForgotPswdView> viewProvider,
      Provider<ForgotPswdInteractor> interactorProvider) {  
    return new ForgotPswdPresenterImpl_Factory(viewProvider, interactorProvider);
  }
}
