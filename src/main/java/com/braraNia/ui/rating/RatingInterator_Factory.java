/*
 * Dagger factory for RatingInterator: each get() builds a new instance with a UserDao taken from
 * the provider, then applies member injection to it.
 */
package com.braraNia.ui.rating;

import com.braraNia.database.UserDao;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RatingInterator_Factory implements Factory<RatingInterator> {
  private final MembersInjector<RatingInterator> membersInjector;

  private final Provider<UserDao> userDaoProvider;

  public RatingInterator_Factory(
      MembersInjector<RatingInterator> membersInjector, Provider<UserDao> userDaoProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is not
    // caught until get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public RatingInterator get() {
    // Constructor injection runs first, and member injection then fills any injected fields on the
    // new object.
    return MembersInjectors.injectMembers(
        membersInjector, new RatingInterator(userDaoProvider.get()));
  }

  public static Factory<RatingInterator> create(
      MembersInjector<RatingInterator> membersInjector, Provider<UserDao> userDaoProvider) {
    return new RatingInterator_Factory(membersInjector, userDaoProvider);
  }
}
