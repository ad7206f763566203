/*
 * Factory that obtains a trips interactor from CurrentDriveModule on each get() and turns a null
 * result into a NullPointerException.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.trips.ITripsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrentDriveModule_ProvidesTripsInteractorFactory implements Factory<ITripsInteractor> {
  private static final boolean $assertionsOff;

  private final CurrentDriveModule module;

  static {
    // Fixed at true, so the constructor stores a null module without error, and the failure
    // appears in get().
    $assertionsOff = true;
  }

  public CurrentDriveModule_ProvidesTripsInteractorFactory(CurrentDriveModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public ITripsInteractor get() {
    // The module creates a new TripInteractor on each call, so identity is shared only where the
    // activity-scoped binding caches it.
    return Preconditions.checkNotNull(
        module.provideTripsInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITripsInteractor> create(CurrentDriveModule module) {
    return new CurrentDriveModule_ProvidesTripsInteractorFactory(module);
  }
}
