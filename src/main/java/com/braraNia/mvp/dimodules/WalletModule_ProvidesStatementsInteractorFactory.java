/*
 * Creates StatementsInteractor instances for Dagger by passing the StatementsSummaryView from its
 * provider to WalletModule.providesStatementsInteractor.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.account.statement.StatementsInteractor;
import com.braraNia.ui.account.statement.StatementsSummaryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletModule_ProvidesStatementsInteractorFactory implements Factory<StatementsInteractor> {
  private final WalletModule module;

  private final Provider<StatementsSummaryView> view;

  /**
   * Asserts are checked only with assertions enabled; otherwise a null module or view fails later,
   * on get().
   */
  public WalletModule_ProvidesStatementsInteractorFactory(
      WalletModule module,
      Provider<StatementsSummaryView> view) {
    assert module != null;
    this.module = module;
    assert view != null;
    this.view = view;
  }

  @Override
  public StatementsInteractor get() {
    // Each call reads the view and asks the module for an interactor, so callers get a new
    // instance unless an outer wrapper caches it. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesStatementsInteractor(view.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatementsInteractor> create(
      WalletModule module,
      Provider<StatementsSummaryView> view) {
    return new WalletModule_ProvidesStatementsInteractorFactory(module, view);
  }
}
