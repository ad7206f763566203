/*
 * Dagger factory that builds a ProfileInteractor from a provided UserDao and then runs members
 * injection on it. Each get() creates a new instance and asks the provider for a UserDao again.
 */
package com.braraNia.ui.profile;

import com.braraNia.database.UserDao;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfileInteractor_Factory implements Factory<ProfileInteractor> {
  private final MembersInjector<ProfileInteractor> membersInjector;

  private final Provider<UserDao> userDaoProvider;

  public ProfileInteractor_Factory(
      MembersInjector<ProfileInteractor> membersInjector, Provider<UserDao> userDaoProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise null arguments are
    // stored without a check.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public ProfileInteractor get() {
    // Constructor injection is already done at this point, so injectMembers only applies any field
    // or method injections.
    return MembersInjectors.injectMembers(
        membersInjector, new ProfileInteractor(userDaoProvider.get()));
  }

  public static Factory<ProfileInteractor> create(
      MembersInjector<ProfileInteractor> membersInjector, Provider<UserDao> userDaoProvider) {
    return new ProfileInteractor_Factory(membersInjector, userDaoProvider);
  }
}
