/*
 * Wraps RatingsModule.providesRatingPresenter as a Factory: get() takes a Context from the
 * provider supplied at construction and asks the module for a presenter. Each call builds a new
 * chain of RatingPresenter, RatingInterator and UserDao.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.rating.IRatingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingsModule_ProvidesRatingPresenterFactory implements Factory<IRatingPresenter> {
  private static final boolean $assertionsDisabled;
  private final RatingsModule module;
  private final Provider<Context> contextProvider;

  static {
    // Always true here, so the constructor's assertions are skipped and null arguments are stored
    // as they are; the failure shows up in get() instead.
    $assertionsDisabled = true;
  }

  public RatingsModule_ProvidesRatingPresenterFactory(RatingsModule module, Provider<Context> contextProvider) {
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
  public IRatingPresenter get() {
    return Preconditions.checkNotNull(this.module.providesRatingPresenter(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRatingPresenter> create(RatingsModule module, Provider<Context> contextProvider) {
    return new RatingsModule_ProvidesRatingPresenterFactory(module, contextProvider);
  }
}
