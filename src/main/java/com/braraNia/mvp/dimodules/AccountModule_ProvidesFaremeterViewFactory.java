/*
 * Dagger factory for the FaremeterInteractor binding. get() takes a FaremeterView from its
 * provider and passes it to AccountModule.provideFaremeterInteractor, which wraps it in a new
 * FaremeterInteractorImpl. No instance is kept between calls, and a null result throws
 * NullPointerException.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.fairmeter.FaremeterInteractor;
import com.braraNia.ui.fairmeter.FaremeterView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvidesFaremeterViewFactory
  implements Factory<FaremeterInteractor> {
  private final AccountModule module;
  private final Provider<FaremeterView> faremeterViewProvider;

  public AccountModule_ProvidesFaremeterViewFactory(
          AccountModule module, 
          Provider<FaremeterView> faremeterViewProvider) {  
    assert module != null;
    this.module = module;
    // These asserts only act with Java assertions enabled; otherwise a null provider fails at the
    // first get().
    assert faremeterViewProvider != null;
    this.faremeterViewProvider = faremeterViewProvider;
  }

  @Override
  public FaremeterInteractor get() {  
    return Preconditions.checkNotNull(
        module.provideFaremeterInteractor(faremeterViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaremeterInteractor> create(
      AccountModule module, 
      Provider<FaremeterView> faremeterViewProvider) {  
    return new AccountModule_ProvidesFaremeterViewFactory(module, faremeterViewProvider);
  }
}
