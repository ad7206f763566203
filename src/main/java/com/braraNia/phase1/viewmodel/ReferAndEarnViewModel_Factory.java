package com.braraNia.phase1.viewmodel;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Returns a new ReferAndEarnViewModel on every get(), built with the provider's current
 * Application, then member-injected.
 */
public final class ReferAndEarnViewModel_Factory implements Factory<ReferAndEarnViewModel> {
  private final MembersInjector<ReferAndEarnViewModel> membersInjector;

  private final Provider<Application> applicationProvider;

  public ReferAndEarnViewModel_Factory(
      MembersInjector<ReferAndEarnViewModel> membersInjector,
      Provider<Application> applicationProvider) {
    // Checked only when assertions are enabled. Otherwise a null passes through unnoticed until
    // get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ReferAndEarnViewModel get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ReferAndEarnViewModel(applicationProvider.get()));
  }

  public static Factory<ReferAndEarnViewModel> create(
      MembersInjector<ReferAndEarnViewModel> membersInjector,
      Provider<Application> applicationProvider) {
    return new ReferAndEarnViewModel_Factory(membersInjector, applicationProvider);
  }
}
