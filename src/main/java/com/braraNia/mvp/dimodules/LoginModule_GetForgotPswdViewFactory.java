/*
 * Exposes LoginModule.getForgotPswdView as a Provider and asks the module again on every get.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.auth.login.ForgotPswdView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_GetForgotPswdViewFactory implements Factory<ForgotPswdView> {
  private final LoginModule module;

  public LoginModule_GetForgotPswdViewFactory(LoginModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ForgotPswdView get() {  
    // A module built with the LoginView constructor returns null here, and that null becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getForgotPswdView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForgotPswdView> create(LoginModule module) {  
    return new LoginModule_GetForgotPswdViewFactory(module);
  }
}
