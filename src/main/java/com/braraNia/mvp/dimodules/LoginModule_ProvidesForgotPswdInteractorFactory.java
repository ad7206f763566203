/*
 * Exposes LoginModule.providesForgotPswdInteractor() as a Dagger Factory. Each get() builds the
 * interactor through the module, and this class keeps no cached instance.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.auth.login.ForgotPswdInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvidesForgotPswdInteractorFactory
    implements Factory<ForgotPswdInteractor> {
  private final LoginModule module;

  public LoginModule_ProvidesForgotPswdInteractorFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ForgotPswdInteractor get() {
    // A null result from the module becomes a NullPointerException carrying this message, so null
    // is never passed on to whatever is being injected.
    return Preconditions.checkNotNull(
        module.providesForgotPswdInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForgotPswdInteractor> create(LoginModule module) {
    return new LoginModule_ProvidesForgotPswdInteractorFactory(module);
  }
}
