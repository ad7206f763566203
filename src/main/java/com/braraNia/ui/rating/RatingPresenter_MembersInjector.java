/*
 * Fills RatingPresenter's injected ratingInterator field from a provider, either through
 * injectMembers on an instance or through the static helper.
 */
package com.braraNia.ui.rating;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingPresenter_MembersInjector implements MembersInjector<RatingPresenter> {
  private final Provider<RatingInterator> ratingInteratorProvider;

  public RatingPresenter_MembersInjector(Provider<RatingInterator> ratingInteratorProvider) {
    assert ratingInteratorProvider != null;
    this.ratingInteratorProvider = ratingInteratorProvider;
  }

  public static MembersInjector<RatingPresenter> create(
      Provider<RatingInterator> ratingInteratorProvider) {
    return new RatingPresenter_MembersInjector(ratingInteratorProvider);
  }

  @Override
  public void injectMembers(RatingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the field gets whatever instance the provider
    // returns at that moment.
    instance.ratingInterator = ratingInteratorProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does no null check, so a null instance fails on the field
   * write.
   */
  public static void injectMRatingInterator(
      RatingPresenter instance, Provider<RatingInterator> ratingInteratorProvider) {
    instance.ratingInterator = ratingInteratorProvider.get();
  }
}
