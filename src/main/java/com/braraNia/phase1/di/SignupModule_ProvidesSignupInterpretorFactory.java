/*
 * Dagger factory for the signup interactor. get asks the Context provider for a context and passes
 * it to the module. If the module returns null, get throws NullPointerException with the given
 * message.
 */
package com.braraNia.phase1.di;

import android.content.Context;

import com.braraNia.ui.auth.signup.ISignupInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupModule_ProvidesSignupInterpretorFactory implements Factory<ISignupInteractor> {
  private final SignupModule module;
  private final Provider<Context> contextProvider;

  /**
   * These null checks use assert, so they run only when assertions are enabled.
   */
  public SignupModule_ProvidesSignupInterpretorFactory(SignupModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ISignupInteractor get() {
    return Preconditions.checkNotNull(
        module.providesSignupInterpretor(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that builds this factory from its module and context provider.
   */
  public static Factory<ISignupInteractor> create(SignupModule module, Provider<Context> contextProvider) {
    return new SignupModule_ProvidesSignupInterpretorFactory(module, contextProvider);
  }
}
