/*
 * Dagger factory that returns the view held by a SignupModule. get throws NullPointerException
 * with the given message if the module returns null, and create is the static way to build the
 * factory.
 */
package com.braraNia.phase1.di;

import com.braraNia.ui.auth.signup.SignUpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignupModule_GetViewFactory implements Factory<SignUpView> {

  private final SignupModule module;

  public SignupModule_GetViewFactory(SignupModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SignUpView get() {
    return Preconditions.checkNotNull(
        module.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignUpView> create(SignupModule module) {
    return new SignupModule_GetViewFactory(module);
  }
}
