/*
 * Builds a new presenter on every get(). It takes a view and an interactor from their providers,
 * calls the injecting constructor, and then runs the members injector on the new object before
 * returning it. create() is the static entry point that wraps the three dependencies. The null
 * checks use assert, so they run only when assertions are enabled.
 */
package com.braraNia.ui.driveride;

import com.braraNia.ui.search.IDriveRideInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PublishRoutePresenter_Factory implements Factory<PublishRoutePresenter> {
  private final MembersInjector<PublishRoutePresenter> membersInjector;
  private final Provider<PublishRouteView> viewProvider;
  private final Provider<IDriveRideInteractor> interactorProvider;

  public PublishRoutePresenter_Factory(
      MembersInjector<PublishRoutePresenter> membersInjector,
      Provider<PublishRouteView> viewProvider,
      Provider<IDriveRideInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PublishRoutePresenter get() {
    // Field injection runs after construction, so the members injector sees a fully built
    // presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PublishRoutePresenter(viewProvider.get(), interactorProvider.get()));
  }

  public static Factory<PublishRoutePresenter> create(
      MembersInjector<PublishRoutePresenter> membersInjector,
      Provider<PublishRouteView> viewProvider,
      Provider<IDriveRideInteractor> interactorProvider) {
    return new PublishRoutePresenter_Factory(membersInjector, viewProvider, interactorProvider);
  }
}
