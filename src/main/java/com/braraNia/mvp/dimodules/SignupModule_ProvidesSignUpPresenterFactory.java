/*
 * Adapts SignupModule's presenter method to Dagger's Factory interface. Each get() takes a
 * SignUpView and an ISignupInteractor from the injected providers, passes them to
 * providesSignUpPresenter and rejects a null result.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.auth.signup.ISignupInteractor;
import com.braraNia.ui.auth.signup.ISignupPresenter;
import com.braraNia.ui.auth.signup.SignUpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupModule_ProvidesSignUpPresenterFactory implements Factory<ISignupPresenter> {
  private final SignupModule module;

  private final Provider<SignUpView> view;

  private final Provider<ISignupInteractor> interactor;

  /**
   * The asserts only run when the JVM has assertions enabled. With them off, a null argument is
   * stored and only fails as a NullPointerException on the first get().
   */
  public SignupModule_ProvidesSignUpPresenterFactory(
      SignupModule module,
      Provider<SignUpView> view,
      Provider<ISignupInteractor> interactor) {
    assert module != null;
    this.module = module;
    assert view != null;
    this.view = view;
    assert interactor != null;
    this.interactor = interactor;
  }

  @Override
  public ISignupPresenter get() {
    // The view provider is read before the interactor provider. Preconditions.checkNotNull throws
    // NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(
        module.providesSignUpPresenter(view.get(), interactor.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor and adds no caching, so every get() on the result still calls
   * the module.
   */
  public static Factory<ISignupPresenter> create(
      SignupModule module,
      Provider<SignUpView> view,
      Provider<ISignupInteractor> interactor) {
    return new SignupModule_ProvidesSignUpPresenterFactory(module, view, interactor);
  }
}
