/*
 * Sets the dialog's rideRequestInteractor field from a provider, asking the provider for a value
 * on every injection call.
 */
package com.braraNia.ui.alertdialogs;

import com.braraNia.ui.notification.RideRequestInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomingRequestDialog_MembersInjector
    implements MembersInjector<IncomingRequestDialog> {
  private final Provider<RideRequestInteractor> interactorProvider;

  public IncomingRequestDialog_MembersInjector(
      Provider<RideRequestInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<IncomingRequestDialog> create(
      Provider<RideRequestInteractor> interactorProvider) {
    return new IncomingRequestDialog_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(IncomingRequestDialog instance) {
    // A null dialog fails with a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rideRequestInteractor = interactorProvider.get();
  }

  /**
   * Static form that assigns the field directly, without the null check.
   */
  public static void injectRideRequestInteractor(
      IncomingRequestDialog instance, Provider<RideRequestInteractor> interactorProvider) {
    instance.rideRequestInteractor = interactorProvider.get();
  }
}
