/*
 * Factory that builds the current-drive presenter by drawing a trips interactor, a view and a
 * drive-ride interactor from three providers and passing them to
 * CurrentDriveModule.provideCurrentDrivePresenter. It keeps the providers rather than their
 * values, so each get() calls all three again. Each call also produces a new presenter from the
 * module's new expression. Only the module's result is null-checked, and a null presenter becomes
 * a NullPointerException with the message shown.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.CurrentDriveView;
import com.braraNia.ui.driveride.ICurrentDrivePresenter;
import com.braraNia.ui.search.IDriveRideInteractor;
import com.braraNia.ui.trips.ITripsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrentDriveModule_ProvidesCurrentDrivePresenterFactory implements Factory<ICurrentDrivePresenter> {
  private static final boolean $assertionsOff;

  private final CurrentDriveModule module;

  private final Provider<ITripsInteractor> tripsInteractorProvider;

  private final Provider<CurrentDriveView> viewProvider;

  private final Provider<IDriveRideInteractor> driveRideInteractorProvider;

  static {
    // Fixed at true, so none of the four checks in the constructor throw, and nulls are stored and
    // surface only as a NullPointerException when get() runs.
    $assertionsOff = true;
  }

  /**
   * The three provider parameters must be passed in the same order as the module method's
   * parameters, because get() forwards them positionally.
   */
  public CurrentDriveModule_ProvidesCurrentDrivePresenterFactory(
      CurrentDriveModule module,
      Provider<ITripsInteractor> tripsInteractorProvider,
      Provider<CurrentDriveView> viewProvider,
      Provider<IDriveRideInteractor> driveRideInteractorProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && tripsInteractorProvider == null) {
      throw new AssertionError();
    }
    this.tripsInteractorProvider = tripsInteractorProvider;
    if (!$assertionsOff && viewProvider == null) {
      throw new AssertionError();
    }
    this.viewProvider = viewProvider;
    if (!$assertionsOff && driveRideInteractorProvider == null) {
      throw new AssertionError();
    }
    this.driveRideInteractorProvider = driveRideInteractorProvider;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public ICurrentDrivePresenter get() {
    // The providers are called left to right, trips interactor first, then view, then drive-ride
    // interactor. For example, a view provider that throws stops the call after the trips
    // interactor has already been obtained.
    return Preconditions.checkNotNull(
        module.provideCurrentDrivePresenter(
            tripsInteractorProvider.get(), viewProvider.get(), driveRideInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory as Factory<ICurrentDrivePresenter>, so callers wire it without depending
   * on this concrete class.
   */
  public static Factory<ICurrentDrivePresenter> create(
      CurrentDriveModule module,
      Provider<ITripsInteractor> tripsInteractorProvider,
      Provider<CurrentDriveView> viewProvider,
      Provider<IDriveRideInteractor> driveRideInteractorProvider) {
    return new CurrentDriveModule_ProvidesCurrentDrivePresenterFactory(
        module, tripsInteractorProvider, viewProvider, driveRideInteractorProvider);
  }
}
