/*
 * Factory exposing the SignUpView stored in a SignupModule; get() returns that reference on each
 * call and throws NullPointerException if the module was built with null.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.auth.signup.SignUpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignupModule_GetViewFactory implements Factory<SignUpView> {
  private static final boolean $assertionsDisabled;
  private final SignupModule module;

  static {
    // Fixed at true, so the constructor accepts a null module without the assertion firing.
    $assertionsDisabled = true;
  }

  public SignupModule_GetViewFactory(SignupModule module) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public SignUpView get() {
    return Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignUpView> create(SignupModule module) {
    return new SignupModule_GetViewFactory(module);
  }
}
