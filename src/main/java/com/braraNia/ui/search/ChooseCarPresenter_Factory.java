/*
 * Dagger factory that creates ChooseCarPresenter instances from a CarOwnerView provider and a
 * DriveRideInteractor provider. Each get() call asks both providers for values, constructs a new
 * presenter, and passes it through the members injector before returning it. The constructor's
 * assert statements check for null arguments only when the runtime has assertions enabled.
 */
package com.braraNia.ui.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChooseCarPresenter_Factory implements Factory<ChooseCarPresenter> {
  private final MembersInjector<ChooseCarPresenter> membersInjector;

  private final Provider<CarOwnerView> carOwnerViewProvider;

  private final Provider<DriveRideInteractor> driveRideInteractorProvider;

  public ChooseCarPresenter_Factory(
      MembersInjector<ChooseCarPresenter> membersInjector,
      Provider<CarOwnerView> carOwnerViewProvider,
      Provider<DriveRideInteractor> driveRideInteractorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert carOwnerViewProvider != null;
    this.carOwnerViewProvider = carOwnerViewProvider;
    assert driveRideInteractorProvider != null;
    this.driveRideInteractorProvider = driveRideInteractorProvider;
  }

  @Override
  public ChooseCarPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new ChooseCarPresenter(carOwnerViewProvider.get(), driveRideInteractorProvider.get()));
  }

  /**
   * Static entry point that takes the same three arguments as the constructor and returns a new
   * factory.
   */
  public static Factory<ChooseCarPresenter> create(
      MembersInjector<ChooseCarPresenter> membersInjector,
      Provider<CarOwnerView> carOwnerViewProvider,
      Provider<DriveRideInteractor> driveRideInteractorProvider) {
    return new ChooseCarPresenter_Factory(
        membersInjector, carOwnerViewProvider, driveRideInteractorProvider);
  }
}
