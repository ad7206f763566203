/*
 * Produces an IProfileInteractor by fetching a Context from its provider and passing it to
 * ProfileModule.provideProfileInteractor, which wraps a new UserDao in a ProfileInteractor.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.profile.IProfileInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvidesProfileInteractorFactory
    implements Factory<IProfileInteractor> {
  private final ProfileModule module;
  private final Provider<Context> contextProvider;

  public ProfileModule_ProvidesProfileInteractorFactory(
      ProfileModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IProfileInteractor get() {
    // The Context is resolved on each get(), and every call yields a separate interactor and DAO,
    // since this class caches nothing.
    return Preconditions.checkNotNull(
        module.provideProfileInteractor(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IProfileInteractor> create(
      ProfileModule module, Provider<Context> contextProvider) {
    return new ProfileModule_ProvidesProfileInteractorFactory(module, contextProvider);
  }
}
