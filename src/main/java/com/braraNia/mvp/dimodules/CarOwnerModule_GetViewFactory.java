/*
 * Factory through which Dagger obtains the car-owner view from a CarOwnerModule, rejecting a null
 * view only at request time.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.search.CarOwnerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CarOwnerModule_GetViewFactory implements Factory<CarOwnerView> {
  private static final boolean $assertionsOff;

  private final CarOwnerModule module;

  static {
    // With the flag fixed at true, the constructor's null check is skipped, so a null module is
    // stored and fails only when get() runs.
    $assertionsOff = true;
  }

  public CarOwnerModule_GetViewFactory(CarOwnerModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public CarOwnerView get() {
    // checkNotNull throws a NullPointerException with this message when the module holds no view,
    // as after its no-argument constructor.
    return Preconditions.checkNotNull(
        module.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarOwnerView> create(CarOwnerModule module) {
    return new CarOwnerModule_GetViewFactory(module);
  }
}
