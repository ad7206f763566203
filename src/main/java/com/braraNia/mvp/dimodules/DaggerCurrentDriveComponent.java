/*
 * Wires the current-drive screen from CurrentDriveModule. Providers for the trips interactor, the
 * drive view and the drive-ride interactor are built independently, then all three are passed to
 * the ICurrentDrivePresenter factory. Every provider is DoubleCheck-wrapped, so
 * getTripInteractor() returns the same ITripsInteractor the presenter holds. Each object is
 * created at most once per component, on first request. The drive-ride interactor has no getter of
 * its own and is reached only through the presenter.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.CurrentDriveView;
import com.braraNia.ui.driveride.ICurrentDrivePresenter;
import com.braraNia.ui.search.IDriveRideInteractor;
import com.braraNia.ui.trips.ITripsInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCurrentDriveComponent implements CurrentDriveComponent {
  private static final boolean $assertionsDisabled;

  private Provider<ITripsInteractor> tripsInteractorProvider;

  private Provider<CurrentDriveView> currentDriveViewProvider;

  private Provider<IDriveRideInteractor> driveRideInteractorProvider;

  private Provider<ICurrentDrivePresenter> currentDrivePresenterProvider;

  static {
    $assertionsDisabled = true;
  }

  private DaggerCurrentDriveComponent(Builder builder) {
    if (!$assertionsDisabled && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three leaf providers do not depend on each other, so their order is free, but all of them
   * must be set before the presenter factory captures them.
   */
  private void initialize(final Builder builder) {
    this.tripsInteractorProvider =
        DoubleCheck.provider(
            CurrentDriveModule_ProvidesTripsInteractorFactory.create(builder.currentDriveModule));
    this.currentDriveViewProvider =
        DoubleCheck.provider(
            CurrentDriveModule_ProvidesCurrentDriveViewFactory.create(builder.currentDriveModule));
    this.driveRideInteractorProvider =
        DoubleCheck.provider(
            CurrentDriveModule_ProvidesDriveRideInteractorFactory.create(builder.currentDriveModule));
    // The arguments go in this order: trips interactor, view, then drive-ride interactor. Any
    // change to the factory's create parameters must be mirrored here.
    this.currentDrivePresenterProvider =
        DoubleCheck.provider(
            CurrentDriveModule_ProvidesCurrentDrivePresenterFactory.create(
                builder.currentDriveModule,
                tripsInteractorProvider,
                currentDriveViewProvider,
                driveRideInteractorProvider));
  }

  @Override
  public ICurrentDrivePresenter getCurrentDrivePresenter() {
    return currentDrivePresenterProvider.get();
  }

  @Override
  public ITripsInteractor getTripInteractor() {
    return tripsInteractorProvider.get();
  }

  public static final class Builder {
    private CurrentDriveModule currentDriveModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one raises IllegalStateException
     * with that class's canonical name, and the module is checked first.
     */
    public CurrentDriveComponent build() {
      if (currentDriveModule == null) {
        throw new IllegalStateException(
            CurrentDriveModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCurrentDriveComponent(this);
    }

    public Builder currentDriveModule(CurrentDriveModule currentDriveModule) {
      this.currentDriveModule = Preconditions.checkNotNull(currentDriveModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
