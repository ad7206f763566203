/*
 * Dagger factory that returns a new RideWithMeViewModel from each get call. It constructs the
 * ViewModel with the provider's Application, then runs the members injector over it.
 */
package com.braraNia.phase1.viewmodel;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RideWithMeViewModel_Factory implements Factory<RideWithMeViewModel> {
  private final MembersInjector<RideWithMeViewModel> membersInjector;

  private final Provider<Application> applicationProvider;

  public RideWithMeViewModel_Factory(
      MembersInjector<RideWithMeViewModel> membersInjector,
      Provider<Application> applicationProvider) {
    // These null checks only run when the JVM has assertions enabled, so without them a null
    // argument is accepted here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RideWithMeViewModel get() {
    // injectMembers runs any field or method injection on the new object and returns that same
    // object, so get yields a fully injected instance.
    return MembersInjectors.injectMembers(
        membersInjector, new RideWithMeViewModel(applicationProvider.get()));
  }

  /**
   * Static helper that builds the factory from the two providers it needs.
   */
  public static Factory<RideWithMeViewModel> create(
      MembersInjector<RideWithMeViewModel> membersInjector,
      Provider<Application> applicationProvider) {
    return new RideWithMeViewModel_Factory(membersInjector, applicationProvider);
  }
}
