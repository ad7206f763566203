/*
 * Dagger factory that builds a new EmailViewModel on every get call. It passes in the Application
 * from its provider, then runs the members injector on the new instance.
 */
package com.braraNia.phase1.viewmodel;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EmailViewModel_Factory implements Factory<EmailViewModel> {
  private final MembersInjector<EmailViewModel> membersInjector;

  private final Provider<Application> applicationProvider;

  public EmailViewModel_Factory(
      MembersInjector<EmailViewModel> membersInjector,
      Provider<Application> applicationProvider) {
    // These asserts only run when the JVM has assertions enabled, so otherwise a null argument is
    // stored without complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EmailViewModel get() {
    // injectMembers performs any field or method injection on the new instance and returns that
    // same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new EmailViewModel(applicationProvider.get()));
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<EmailViewModel> create(
      MembersInjector<EmailViewModel> membersInjector,
      Provider<Application> applicationProvider) {
    return new EmailViewModel_Factory(membersInjector, applicationProvider);
  }
}
