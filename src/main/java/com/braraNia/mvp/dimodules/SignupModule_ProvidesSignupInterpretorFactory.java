/*
 * Supplies ISignupInteractor instances for Dagger by handing the Context from its provider to
 * SignupModule.providesSignupInterpretor on each get(), refusing a null result.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.auth.signup.ISignupInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupModule_ProvidesSignupInterpretorFactory implements Factory<ISignupInteractor> {
  private final SignupModule module;

  private final Provider<Context> context;

  /**
   * Asserts fire only with assertions enabled; otherwise a null module or context surfaces as a
   * NullPointerException on the first get().
   */
  public SignupModule_ProvidesSignupInterpretorFactory(
      SignupModule module,
      Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override
  public ISignupInteractor get() {
    // Each call does a fresh Context lookup and module call; nothing is cached here.
    return Preconditions.checkNotNull(
        module.providesSignupInterpretor(context.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISignupInteractor> create(
      SignupModule module,
      Provider<Context> context) {
    return new SignupModule_ProvidesSignupInterpretorFactory(module, context);
  }
}
