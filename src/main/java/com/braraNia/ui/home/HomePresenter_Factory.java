/*
 * A Dagger Factory that builds a HomePresenter. get() constructs the presenter with an
 * IHomeInteractor taken from the provider, then runs the members injector so the @Inject context
 * field is set before the presenter is returned. The asserts reject null arguments only when Java
 * assertions are enabled.
 */
package com.braraNia.ui.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<IHomeInteractor> interactorProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<IHomeInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new HomePresenter(interactorProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<IHomeInteractor> interactorProvider) {
    return new HomePresenter_Factory(membersInjector, interactorProvider);
  }
}
