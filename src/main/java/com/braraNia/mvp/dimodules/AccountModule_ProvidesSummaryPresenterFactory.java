/*
 * Dagger factory that builds a SummaryPresenter from a SummaryView and a SummaryInteractor drawn
 * from its providers through AccountModule.provideSummaryPresenter. Each get() asks both providers
 * again and makes a new presenter; nothing is cached, and a null result throws
 * NullPointerException.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.account.summary.SummaryInteractor;
import com.braraNia.ui.account.summary.SummaryPresenter;
import com.braraNia.ui.account.summary.SummaryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvidesSummaryPresenterFactory
  implements Factory<SummaryPresenter> {
  private final AccountModule module;
  private final Provider<SummaryView> viewProvider;
  private final Provider<SummaryInteractor> interactorProvider;

  public AccountModule_ProvidesSummaryPresenterFactory(
          AccountModule module, 
          Provider<SummaryView> viewProvider, 
          Provider<SummaryInteractor> interactorProvider) {  
    // The asserts take effect only with Java assertions enabled; otherwise a null argument is kept
    // and fails later, in get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SummaryPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideSummaryPresenter(viewProvider.get(), interactorProvider.get()),
         "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SummaryPresenter> create(
      AccountModule module, 
      Provider<SummaryView> viewProvider, 
      Provider<SummaryInteractor> interactorProvider) {  
    return new AccountModule_ProvidesSummaryPresenterFactory(module, viewProvider, interactorProvider);
  }
}
