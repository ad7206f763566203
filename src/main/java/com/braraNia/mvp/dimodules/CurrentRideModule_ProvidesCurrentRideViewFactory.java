/*
 * Factory that returns the ride view stored in a CurrentRideModule and throws a
 * NullPointerException if that view is null.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.CurrentRideView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrentRideModule_ProvidesCurrentRideViewFactory implements Factory<CurrentRideView> {
  private static final boolean $assertionsOff;

  private final CurrentRideModule module;

  static {
    // Fixed at true, so a null module passes the constructor and fails only when get() is called.
    $assertionsOff = true;
  }

  public CurrentRideModule_ProvidesCurrentRideViewFactory(CurrentRideModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public CurrentRideView get() {
    // The module returns its public field as it stands at call time, so a view assigned after
    // construction is what this hands out.
    return Preconditions.checkNotNull(
        module.providesCurrentRideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrentRideView> create(CurrentRideModule module) {
    return new CurrentRideModule_ProvidesCurrentRideViewFactory(module);
  }
}
