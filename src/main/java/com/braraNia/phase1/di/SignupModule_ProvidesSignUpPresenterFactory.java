/*
 * Dagger factory for the signup presenter. On every get it takes a view and an interactor from
 * their providers and passes both to the module's provider method. A null result is rejected with
 * NullPointerException.
 */
package com.braraNia.phase1.di;

import com.braraNia.ui.auth.signup.ISignupInteractor;
import com.braraNia.ui.auth.signup.ISignupPresenter;
import com.braraNia.ui.auth.signup.SignUpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupModule_ProvidesSignUpPresenterFactory implements Factory<ISignupPresenter> {
  private final SignupModule module;
  private final Provider<SignUpView> viewProvider;
  private final Provider<ISignupInteractor> interactorProvider;

  /**
   * The asserts check for null arguments only when the JVM runs with assertions enabled. Otherwise
   * a null is stored and fails later, when get runs.
   */
  public SignupModule_ProvidesSignUpPresenterFactory(SignupModule module, Provider<SignUpView> viewProvider, Provider<ISignupInteractor> interactorProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ISignupPresenter get() {
    // The view provider is asked before the interactor provider, because Java evaluates arguments
    // left to right. Both are asked again on every get.
    return Preconditions.checkNotNull(
        module.providesSignUpPresenter(viewProvider.get(), interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISignupPresenter> create(SignupModule module, Provider<SignUpView> viewProvider, Provider<ISignupInteractor> interactorProvider) {
    return new SignupModule_ProvidesSignUpPresenterFactory(module, viewProvider, interactorProvider);
  }
}
