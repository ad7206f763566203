/*
 * Dagger factory that supplies the FaremeterView stored in AccountModule. get() reads it on every
 * call and throws NullPointerException when the module was constructed with some other view.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.fairmeter.FaremeterView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_GetFaremeterViewFactory
  implements Factory<FaremeterView> {
  private final AccountModule module;

  public AccountModule_GetFaremeterViewFactory(AccountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FaremeterView get() {  
    return Preconditions.checkNotNull(
        module.provideFaremeterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaremeterView> create(AccountModule module) {  
    return new AccountModule_GetFaremeterViewFactory(module);
  }
}
