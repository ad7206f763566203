/*
 * Delegates each get to HomeModule.provideHomeInteractor, which constructs a new HomeInteractor.
 * On its own, this factory therefore returns a fresh object per call.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.home.IHomeInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomeInteractorFactory implements Factory<IHomeInteractor> {
  private final HomeModule module;

  public HomeModule_ProvideHomeInteractorFactory(HomeModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IHomeInteractor get() {  
    // A null result raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideHomeInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IHomeInteractor> create(HomeModule module) {  
    return new HomeModule_ProvideHomeInteractorFactory(module);
  }
}
