/*
 * Builds a ForgotPswdPresenter by pulling a ForgotPswdView and a ForgotPswdInteractor from their
 * providers and passing both to LoginModule.providesForgotPswdPresenter. The providers are fixed
 * at construction, either directly or through create(). get() then resolves them again on every
 * call, so whatever scoping those providers apply decides whether view and interactor instances
 * are shared between presenters.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.auth.login.ForgotPswdInteractor;
import com.braraNia.ui.auth.login.ForgotPswdPresenter;
import com.braraNia.ui.auth.login.ForgotPswdView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidesForgotPswdPresenterFactory
    implements Factory<ForgotPswdPresenter> {
  private final LoginModule module;
  private final Provider<ForgotPswdView> forgotPswdViewProvider;
  private final Provider<ForgotPswdInteractor> forgotPswdInteractorProvider;

  public LoginModule_ProvidesForgotPswdPresenterFactory(
      LoginModule module,
      Provider<ForgotPswdView> forgotPswdViewProvider,
      Provider<ForgotPswdInteractor> forgotPswdInteractorProvider) {
    assert module != null;
    this.module = module;
    assert forgotPswdViewProvider != null;
    this.forgotPswdViewProvider = forgotPswdViewProvider;
    assert forgotPswdInteractorProvider != null;
    this.forgotPswdInteractorProvider = forgotPswdInteractorProvider;
  }

  @Override
  public ForgotPswdPresenter get() {
    // Java evaluates arguments left to right, so the view is fetched before the interactor. A null
    // presenter throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.providesForgotPswdPresenter(
            forgotPswdViewProvider.get(), forgotPswdInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForgotPswdPresenter> create(
      LoginModule module,
      Provider<ForgotPswdView> forgotPswdViewProvider,
      Provider<ForgotPswdInteractor> forgotPswdInteractorProvider) {
    return new LoginModule_ProvidesForgotPswdPresenterFactory(
        module, forgotPswdViewProvider, forgotPswdInteractorProvider);
  }
}
