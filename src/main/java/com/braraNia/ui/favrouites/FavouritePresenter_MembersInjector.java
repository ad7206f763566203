/*
 * Performs field injection of FavouriteInteractor into an existing FavouritePresenter. The
 * instance method rejects null targets; the static helper writes one field from a given provider.
 */
package com.braraNia.ui.favrouites;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouritePresenter_MembersInjector
    implements MembersInjector<FavouritePresenter> {
  private final Provider<FavouriteInteractor> interactorProvider;

  public FavouritePresenter_MembersInjector(Provider<FavouriteInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<FavouritePresenter> create(
      Provider<FavouriteInteractor> interactorProvider) {
    return new FavouritePresenter_MembersInjector(interactorProvider);
  }

  /**
   * Throws NullPointerException with a message before touching the provider, so a null target
   * never causes a provider call.
   */
  @Override
  public void injectMembers(FavouritePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFavouriteInteractor = interactorProvider.get();
  }

  /**
   * Has no null check, so a null instance fails on the field write after the provider has already
   * been called.
   */
  public static void injectMFavouriteInteractor(
      FavouritePresenter instance, Provider<FavouriteInteractor> mFavouriteInteractorProvider) {
    instance.mFavouriteInteractor = mFavouriteInteractorProvider.get();
  }
}
