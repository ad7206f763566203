/*
 * Dagger factory for RatingPresenter: get() asks the provider for a RatingInterator, passes it to
 * the constructor, and then applies member injection to the new presenter.
 */
package com.braraNia.ui.rating;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RatingPresenter_Factory implements Factory<RatingPresenter> {
  private final MembersInjector<RatingPresenter> membersInjector;

  private final Provider<RatingInterator> ratingInteratorProvider;

  public RatingPresenter_Factory(
      MembersInjector<RatingPresenter> membersInjector,
      Provider<RatingInterator> ratingInteratorProvider) {
    // These asserts only run when assertions are enabled, so otherwise a null is not caught until
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert ratingInteratorProvider != null;
    this.ratingInteratorProvider = ratingInteratorProvider;
  }

  @Override
  public RatingPresenter get() {
    // Each get() builds a new presenter, and member injection can ask the provider again for the
    // injected field.
    return MembersInjectors.injectMembers(
        membersInjector, new RatingPresenter(ratingInteratorProvider.get()));
  }

  public static Factory<RatingPresenter> create(
      MembersInjector<RatingPresenter> membersInjector,
      Provider<RatingInterator> ratingInteratorProvider) {
    return new RatingPresenter_Factory(membersInjector, ratingInteratorProvider);
  }
}
