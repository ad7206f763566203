/*
 * Builds a new FaremeterInteractorImpl on each get, passing the view the provider currently
 * supplies, then runs members injection on the new object.
 */
package com.braraNia.ui.fairmeter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FaremeterInteractorImpl_Factory implements Factory<FaremeterInteractorImpl> {
  private final MembersInjector<FaremeterInteractorImpl> membersInjector;

  private final Provider<FaremeterView> viewProvider;

  public FaremeterInteractorImpl_Factory(
      MembersInjector<FaremeterInteractorImpl> membersInjector,
      Provider<FaremeterView> viewProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument is stored
    // without error.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public FaremeterInteractorImpl get() {
    // Nothing is cached here, so two calls return two separate interactors.
    return MembersInjectors.injectMembers(
        membersInjector, new FaremeterInteractorImpl(viewProvider.get()));
  }

  public static Factory<FaremeterInteractorImpl> create(
      MembersInjector<FaremeterInteractorImpl> membersInjector,
      Provider<FaremeterView> viewProvider) {
    return new FaremeterInteractorImpl_Factory(membersInjector, viewProvider);
  }
}
