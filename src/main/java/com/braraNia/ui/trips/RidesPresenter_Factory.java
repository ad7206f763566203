/*
 * Builds RidesPresenter instances for Dagger. get() pulls a view and an interactor from the two
 * providers, constructs the presenter with them, and then runs the members injector on it before
 * returning. create() is the static entry point that takes the three collaborators and wraps them
 * in a new factory.
 */
package com.braraNia.ui.trips;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RidesPresenter_Factory implements Factory<RidesPresenter> {
  private final MembersInjector<RidesPresenter> membersInjector;

  private final Provider<RidesView> viewProvider;

  private final Provider<ITripsInteractor> interactorProvider;

  public RidesPresenter_Factory(
      MembersInjector<RidesPresenter> membersInjector,
      Provider<RidesView> viewProvider,
      Provider<ITripsInteractor> interactorProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument is stored and
    // only fails later, on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RidesPresenter get() {
    // Constructor injection happens first and member injection second, so injected fields are set
    // on an already constructed presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new RidesPresenter(viewProvider.get(), interactorProvider.get()));
  }

  public static Factory<RidesPresenter> create(
      MembersInjector<RidesPresenter> membersInjector,
      Provider<RidesView> viewProvider,
      Provider<ITripsInteractor> interactorProvider) {
    return new RidesPresenter_Factory(membersInjector, viewProvider, interactorProvider);
  }
}
