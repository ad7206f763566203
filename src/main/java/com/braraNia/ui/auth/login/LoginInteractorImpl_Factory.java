/*
 * Supplies LoginInteractorImpl instances for dependency injection. Each get() builds a new
 * interactor from the current UserDao and Context providers, then passes it through the members
 * injector before returning it. create is the static entry point that wraps the three
 * dependencies.
 */
package com.braraNia.ui.auth.login;

import android.content.Context;

import com.braraNia.database.UserDao;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginInteractorImpl_Factory implements Factory<LoginInteractorImpl> {
  private final MembersInjector<LoginInteractorImpl> membersInjector;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<Context> contextProvider;

  public LoginInteractorImpl_Factory(
      MembersInjector<LoginInteractorImpl> membersInjector,
      Provider<UserDao> userDaoProvider,
      Provider<Context> contextProvider) {
    // These checks reject null dependencies only when Java assertions are enabled; otherwise the
    // values are stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginInteractorImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector, new LoginInteractorImpl(userDaoProvider.get(), contextProvider.get()));
  }

  public static Factory<LoginInteractorImpl> create(
      MembersInjector<LoginInteractorImpl> membersInjector,
      Provider<UserDao> userDaoProvider,
      Provider<Context> contextProvider) {
    return new LoginInteractorImpl_Factory(membersInjector, userDaoProvider, contextProvider);
  }
}
