/*
 * Dagger factory that creates a new RideMatchViewModel on every get call. It uses the Application
 * supplied by its provider, then applies the members injector to the result.
 */
package com.braraNia.phase1.viewmodel;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RideMatchViewModel_Factory implements Factory<RideMatchViewModel> {
  private final MembersInjector<RideMatchViewModel> membersInjector;

  private final Provider<Application> applicationProvider;

  public RideMatchViewModel_Factory(
      MembersInjector<RideMatchViewModel> membersInjector,
      Provider<Application> applicationProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider is stored and fails
    // later, when get dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RideMatchViewModel get() {
    // Builds the ViewModel first, then lets injectMembers fill any injected fields or methods.
    // injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new RideMatchViewModel(applicationProvider.get()));
  }

  /**
   * Static factory method that pairs the members injector with the Application provider.
   */
  public static Factory<RideMatchViewModel> create(
      MembersInjector<RideMatchViewModel> membersInjector,
      Provider<Application> applicationProvider) {
    return new RideMatchViewModel_Factory(membersInjector, applicationProvider);
  }
}
