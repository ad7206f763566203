/*
 * Builds CurrentRidePresenter instances for dependency injection. Each get() makes a new presenter
 * from an interactor and a view taken from the two providers, then runs the members injector on
 * it. create() is the static way to wrap the three inputs in a factory.
 */
package com.braraNia.ui.driveride;

import com.braraNia.ui.search.IDriveRideInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CurrentRidePresenter_Factory implements Factory<CurrentRidePresenter> {
  private static final boolean $assertionsDisabled;

  private final MembersInjector<CurrentRidePresenter> membersInjector;

  private final Provider<IDriveRideInteractor> interactorProvider;

  private final Provider<CurrentRideView> viewProvider;

  static {
    // With the flag true, the null checks in the constructor are skipped, so null arguments are
    // not caught there.
    $assertionsDisabled = true;
  }

  public CurrentRidePresenter_Factory(
      MembersInjector<CurrentRidePresenter> membersInjector,
      Provider<IDriveRideInteractor> interactorProvider,
      Provider<CurrentRideView> viewProvider) {
    if (!$assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsDisabled && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
    if (!$assertionsDisabled && viewProvider == null) {
      throw new AssertionError();
    }
    this.viewProvider = viewProvider;
  }

  @Override
  public CurrentRidePresenter get() {
    // Each call returns a new presenter; nothing is cached between calls.
    return MembersInjectors.injectMembers(
        membersInjector, new CurrentRidePresenter(interactorProvider.get(), viewProvider.get()));
  }

  public static Factory<CurrentRidePresenter> create(
      MembersInjector<CurrentRidePresenter> membersInjector,
      Provider<IDriveRideInteractor> interactorProvider,
      Provider<CurrentRideView> viewProvider) {
    return new CurrentRidePresenter_Factory(membersInjector, interactorProvider, viewProvider);
  }
}
