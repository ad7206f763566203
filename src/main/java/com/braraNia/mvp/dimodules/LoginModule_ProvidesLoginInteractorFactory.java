/*
 * Produces an ILoginInteractor on each get() call by fetching an Android Context from its provider
 * and handing it to LoginModule.providesLoginInteractor.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.auth.login.ILoginInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidesLoginInteractorFactory
    implements Factory<ILoginInteractor> {
  private final LoginModule module;
  private final Provider<Context> contextProvider;

  public LoginModule_ProvidesLoginInteractorFactory(
      LoginModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ILoginInteractor get() {
    // The Context is looked up at call time rather than in the constructor, so the provider is
    // only asked for it when an interactor is actually requested.
    return Preconditions.checkNotNull(
        module.providesLoginInteractor(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginInteractor> create(
      LoginModule module, Provider<Context> contextProvider) {
    return new LoginModule_ProvidesLoginInteractorFactory(module, contextProvider);
  }
}
