/*
 * Factory that asks a CarOwnerModule for a DriveRideInteractor each time Dagger needs one and
 * rejects a null result.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.search.DriveRideInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CarOwnerModule_ProvidesCarOwnerInteractorFactory implements Factory<DriveRideInteractor> {
  private static final boolean $assertionsOff;

  private final CarOwnerModule module;

  static {
    // Fixed at true, so the constructor stores a null module unchecked, and the failure appears
    // only when get() is called.
    $assertionsOff = true;
  }

  public CarOwnerModule_ProvidesCarOwnerInteractorFactory(CarOwnerModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public DriveRideInteractor get() {
    // The module creates a new DriveRideInteractor on every call, so two get() calls return
    // different objects unless a scoped binding caches the first.
    return Preconditions.checkNotNull(
        module.providesCarOwnerInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DriveRideInteractor> create(CarOwnerModule module) {
    return new CarOwnerModule_ProvidesCarOwnerInteractorFactory(module);
  }
}
