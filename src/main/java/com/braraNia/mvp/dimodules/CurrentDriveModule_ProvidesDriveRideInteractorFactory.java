/*
 * Factory that asks CurrentDriveModule for a drive-ride interactor each time one is needed and
 * rejects a null result.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.search.IDriveRideInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrentDriveModule_ProvidesDriveRideInteractorFactory implements Factory<IDriveRideInteractor> {
  private static final boolean $assertionsOff;

  private final CurrentDriveModule module;

  static {
    // Fixed at true, so the null check below is skipped, and a null module fails only inside
    // get().
    $assertionsOff = true;
  }

  public CurrentDriveModule_ProvidesDriveRideInteractorFactory(CurrentDriveModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public IDriveRideInteractor get() {
    // provideDriveRideInteractor constructs a new DriveRideInteractor per call, so repeated get()
    // calls yield distinct objects unless a scoped binding caches one.
    return Preconditions.checkNotNull(
        module.provideDriveRideInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDriveRideInteractor> create(CurrentDriveModule module) {
    return new CurrentDriveModule_ProvidesDriveRideInteractorFactory(module);
  }
}
