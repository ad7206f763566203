/*
 * Dagger factory that builds a new CurrentDrivePresenter on each get call from three providers and
 * then runs member injection on it. create is the static entry point that wires the providers into
 * a factory. The asserts reject null providers only when assertions are enabled.
 */
package com.braraNia.ui.driveride;

import com.braraNia.ui.search.IDriveRideInteractor;
import com.braraNia.ui.trips.ITripsInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CurrentDrivePresenter_Factory implements Factory<CurrentDrivePresenter> {
  private final MembersInjector<CurrentDrivePresenter> membersInjector;

  private final Provider<ITripsInteractor> tripsInteractorProvider;

  private final Provider<CurrentDriveView> viewProvider;

  private final Provider<IDriveRideInteractor> driveRideInteractorProvider;

  public CurrentDrivePresenter_Factory(
      MembersInjector<CurrentDrivePresenter> membersInjector,
      Provider<ITripsInteractor> tripsInteractorProvider,
      Provider<CurrentDriveView> viewProvider,
      Provider<IDriveRideInteractor> driveRideInteractorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert tripsInteractorProvider != null;
    this.tripsInteractorProvider = tripsInteractorProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert driveRideInteractorProvider != null;
    this.driveRideInteractorProvider = driveRideInteractorProvider;
  }

  @Override
  public CurrentDrivePresenter get() {
    // Each call asks the providers again, so whether interactors are shared depends on their own
    // bindings. Member injection runs after the constructor, on the finished object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CurrentDrivePresenter(
            tripsInteractorProvider.get(),
            viewProvider.get(),
            driveRideInteractorProvider.get()));
  }

  /**
   * Same as calling the constructor, but returned as the Factory interface.
   */
  public static Factory<CurrentDrivePresenter> create(
      MembersInjector<CurrentDrivePresenter> membersInjector,
      Provider<ITripsInteractor> tripsInteractorProvider,
      Provider<CurrentDriveView> viewProvider,
      Provider<IDriveRideInteractor> driveRideInteractorProvider) {
    return new CurrentDrivePresenter_Factory(
        membersInjector, tripsInteractorProvider, viewProvider, driveRideInteractorProvider);
  }
}
