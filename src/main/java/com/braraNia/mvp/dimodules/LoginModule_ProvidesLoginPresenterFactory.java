/*
 * Assembles an ILoginPresenter from a LoginView and an ILoginInteractor supplied by two providers,
 * and leaves construction to LoginModule.providesLoginPresenter. create() and the constructor are
 * equivalent ways to wire the three inputs. get() may be called repeatedly, and each call resolves
 * both providers again.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.auth.login.ILoginInteractor;
import com.braraNia.ui.auth.login.ILoginPresenter;
import com.braraNia.ui.auth.login.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidesLoginPresenterFactory implements Factory<ILoginPresenter> {
  private final LoginModule module;
  private final Provider<LoginView> loginViewProvider;
  private final Provider<ILoginInteractor> loginInteractorProvider;

  public LoginModule_ProvidesLoginPresenterFactory(
      LoginModule module,
      Provider<LoginView> loginViewProvider,
      Provider<ILoginInteractor> loginInteractorProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider surfaces later,
    // inside get().
    assert module != null;
    this.module = module;
    assert loginViewProvider != null;
    this.loginViewProvider = loginViewProvider;
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
  }

  @Override
  public ILoginPresenter get() {
    // Null from the module method raises NullPointerException here, so callers never receive a
    // null presenter.
    return Preconditions.checkNotNull(
        module.providesLoginPresenter(loginViewProvider.get(), loginInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginPresenter> create(
      LoginModule module,
      Provider<LoginView> loginViewProvider,
      Provider<ILoginInteractor> loginInteractorProvider) {
    return new LoginModule_ProvidesLoginPresenterFactory(
        module, loginViewProvider, loginInteractorProvider);
  }
}
