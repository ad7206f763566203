/*
 * Sets HomePresenter's package-visible context field from a Context provider, which is why that
 * field cannot be private. injectMembers rejects a null instance with NullPointerException, while
 * the static injectContext makes the same assignment without that check.
 */
package com.braraNia.ui.home;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<Context> contextProvider;

  public HomePresenter_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<HomePresenter> create(Provider<Context> contextProvider) {
    return new HomePresenter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(HomePresenter instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
