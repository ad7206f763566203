/*
 * Injects PushActionsService's rideRequestInteractor by writing the package-visible field with a
 * value from the supplied Provider.
 */
package com.braraNia.gcm;

import com.braraNia.ui.notification.RideRequestInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushActionsService_MembersInjector
implements MembersInjector<PushActionsService> {
  private final Provider<RideRequestInteractor> rideRequestInteractorProvider;

  public PushActionsService_MembersInjector(Provider<RideRequestInteractor> rideRequestInteractorProvider) {  
    // Checked only when Java assertions are enabled.
    assert rideRequestInteractorProvider != null;
    this.rideRequestInteractorProvider = rideRequestInteractorProvider;
  }

  public static MembersInjector<PushActionsService> create(Provider<RideRequestInteractor> rideRequestInteractorProvider) {  
      return new PushActionsService_MembersInjector(rideRequestInteractorProvider);
  }

  @Override
  public void injectMembers(PushActionsService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scope.
    instance.rideRequestInteractor = rideRequestInteractorProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on instance.
   */
  public static void injectRideRequestInteractor(PushActionsService instance, Provider<RideRequestInteractor> rideRequestInteractorProvider) {  
    instance.rideRequestInteractor = rideRequestInteractorProvider.get();
  }
}
