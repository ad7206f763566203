/*
 * Creates FavouritePresenter instances for dependency injection. Each get() builds a new presenter
 * from the interactor provider, then runs the members injector on it, so the interactor field is
 * filled twice.
 */
package com.braraNia.ui.favrouites;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FavouritePresenter_Factory implements Factory<FavouritePresenter> {
  private final MembersInjector<FavouritePresenter> membersInjector;

  private final Provider<FavouriteInteractor> interactorProvider;

  /**
   * The asserts run only when assertions are enabled, so null arguments otherwise fail later,
   * inside get().
   */
  public FavouritePresenter_Factory(
      MembersInjector<FavouritePresenter> membersInjector,
      Provider<FavouriteInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Two provider.get() calls happen per presenter, one for the constructor and one in
   * injectMembers. If the provider is unscoped, the field ends up holding the second instance.
   */
  @Override
  public FavouritePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new FavouritePresenter(interactorProvider.get()));
  }

  public static Factory<FavouritePresenter> create(
      MembersInjector<FavouritePresenter> membersInjector,
      Provider<FavouriteInteractor> interactorProvider) {
    return new FavouritePresenter_Factory(membersInjector, interactorProvider);
  }
}
