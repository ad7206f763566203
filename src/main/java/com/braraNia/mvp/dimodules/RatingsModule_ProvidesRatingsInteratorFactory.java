/*
 * Wraps RatingsModule.providesRatingInteractor as a Factory producing RatingInterator. Each get()
 * reads a Context from the stored provider and returns a new interactor over a new UserDao,
 * separate from the interactor inside the rating presenter.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.rating.RatingInterator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingsModule_ProvidesRatingsInteratorFactory implements Factory<RatingInterator> {
  private static final boolean $assertionsDisabled;
  private final RatingsModule module;
  private final Provider<Context> contextProvider;

  static {
    // Fixed at true, so neither constructor check throws on null.
    $assertionsDisabled = true;
  }

  public RatingsModule_ProvidesRatingsInteratorFactory(RatingsModule module, Provider<Context> contextProvider) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsDisabled && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
  }

  @Override
  public RatingInterator get() {
    // The module method shown always constructs a new object, so this null check passes; it would
    // throw NullPointerException only on a null return.
    return Preconditions.checkNotNull(this.module.providesRatingInteractor(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingInterator> create(RatingsModule module, Provider<Context> contextProvider) {
    return new RatingsModule_ProvidesRatingsInteratorFactory(module, contextProvider);
  }
}
