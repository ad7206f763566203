/*
 * Supplies a new RideRequestInteractorImpl on each get call, built with the UserDao from its
 * provider and then passed through the members injector. The static create method builds the same
 * factory as the constructor does.
 */
package com.braraNia.ui.notification;

import com.braraNia.database.UserDao;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RideRequestInteractorImpl_Factory implements Factory<RideRequestInteractorImpl> {
  private final MembersInjector<RideRequestInteractorImpl> membersInjector;

  private final Provider<UserDao> userDaoProvider;

  public RideRequestInteractorImpl_Factory(
      MembersInjector<RideRequestInteractorImpl> membersInjector,
      Provider<UserDao> userDaoProvider) {
    // These checks run only when Java assertions are enabled; a null provider otherwise fails
    // later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public RideRequestInteractorImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RideRequestInteractorImpl(userDaoProvider.get()));
  }

  public static Factory<RideRequestInteractorImpl> create(
      MembersInjector<RideRequestInteractorImpl> membersInjector,
      Provider<UserDao> userDaoProvider) {
    return new RideRequestInteractorImpl_Factory(membersInjector, userDaoProvider);
  }
}
