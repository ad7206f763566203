/*
 * Supplies the LoginView held by a LoginModule to Dagger. Each get() call asks the module's
 * getView() and throws NullPointerException if that returns null. The constructor's assert only
 * runs when assertions are enabled.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.auth.login.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_GetViewFactory implements Factory<LoginView> {
  private final LoginModule module;

  public LoginModule_GetViewFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginView> create(LoginModule module) {
    return new LoginModule_GetViewFactory(module);
  }
}
