/*
 * Creates StatementsInteractorImpl for dependency injection. On each get it takes the view from
 * its provider, constructs the interactor, and then runs the members injector on it. Every get
 * returns a new instance, and create is the static way to build the factory from its two
 * dependencies.
 */
package com.braraNia.ui.account.statement;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StatementsInteractorImpl_Factory implements Factory<StatementsInteractorImpl> {
  private final MembersInjector<StatementsInteractorImpl> membersInjector;

  private final Provider<StatementsSummaryView> provider;

  public StatementsInteractorImpl_Factory(
      MembersInjector<StatementsInteractorImpl> membersInjector,
      Provider<StatementsSummaryView> provider) {
    // These null checks take effect only when Java assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public StatementsInteractorImpl get() {
    // Constructor injection happens first, then the members injector fills any injected fields or
    // methods of the new interactor.
    return MembersInjectors.injectMembers(
        membersInjector, new StatementsInteractorImpl(provider.get()));
  }

  public static Factory<StatementsInteractorImpl> create(
      MembersInjector<StatementsInteractorImpl> membersInjector,
      Provider<StatementsSummaryView> provider) {
    return new StatementsInteractorImpl_Factory(membersInjector, provider);
  }
}
