package com.braraNia.mvp.dimodules;

import com.braraNia.ui.account.summary.SummaryInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for SummaryInteractor. get() calls AccountModule.provideSummaryInteractor, which
 * needs no inputs and returns a new SummaryInteractorImpl on every call. A null result would throw
 * NullPointerException with the given message.
 */
public final class AccountModule_ProvidesSummaryInteractorFactory
  implements Factory<SummaryInteractor> {
  private final AccountModule module;

  public AccountModule_ProvidesSummaryInteractorFactory(AccountModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SummaryInteractor get() {  
    return Preconditions.checkNotNull(
        module.provideSummaryInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SummaryInteractor> create(AccountModule module) {  
    return new AccountModule_ProvidesSummaryInteractorFactory(module);
  }
}
