/*
 * Provides trips interactors by calling DrivesModule.provideTripsInteractor on every get. That
 * method constructs a new TripInteractor, so each call yields a fresh object unless a caching
 * provider wraps this factory.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.trips.ITripsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrivesModule_ProvidsTripsInteractorFactory implements Factory<ITripsInteractor> {
  private final DrivesModule module;

  public DrivesModule_ProvidsTripsInteractorFactory(DrivesModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ITripsInteractor get() {  
    // A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTripsInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITripsInteractor> create(DrivesModule module) {  
    return new DrivesModule_ProvidsTripsInteractorFactory(module);
  }
}
