/*
 * Builds SignupViewModel instances for Dagger: get asks the Application provider for the
 * application, constructs a fresh view model with it and runs the members injector on it before
 * returning, so every call yields a new object.
 */
package com.braraNia.phase1.viewmodel;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignupViewModel_Factory implements Factory<SignupViewModel> {

  private final MembersInjector<SignupViewModel> membersInjector;

  private final Provider<Application> applicationProvider;

  public SignupViewModel_Factory(
      MembersInjector<SignupViewModel> membersInjector, Provider<Application> applicationProvider) {
    // The asserts only run when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SignupViewModel get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SignupViewModel(applicationProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<SignupViewModel> create(
      MembersInjector<SignupViewModel> membersInjector, Provider<Application> applicationProvider) {
    return new SignupViewModel_Factory(membersInjector, applicationProvider);
  }
}
