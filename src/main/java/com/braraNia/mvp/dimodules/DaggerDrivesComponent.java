/*
 * Wires the drives list screen from DrivesModule. An ITripsInteractor provider and a DrivesView
 * provider are created, then both go into the IDrivesPresenter factory. All are
 * DoubleCheck-wrapped, so getTripsInteractor() returns the very interactor the presenter was built
 * with, created once per component on first use. The Builder requires both DrivesModule and
 * AppComponent.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.trips.DrivesView;
import com.braraNia.ui.trips.IDrivesPresenter;
import com.braraNia.ui.trips.ITripsInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDrivesComponent implements DrivesComponent {
  private static final boolean $assertionsDisabled;

  private Provider<ITripsInteractor> tripsInteractorProvider;

  private Provider<DrivesView> drivesViewProvider;

  private Provider<IDrivesPresenter> drivesPresenterProvider;

  static {
    $assertionsDisabled = true;
  }

  private DaggerDrivesComponent(Builder builder) {
    if (!$assertionsDisabled && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both dependency providers are assigned before the presenter factory, which captures their
   * current values; the presenter call passes the view first, then the interactor.
   */
  private void initialize(final Builder builder) {
    this.tripsInteractorProvider =
        DoubleCheck.provider(DrivesModule_ProvidsTripsInteractorFactory.create(builder.drivesModule));
    this.drivesViewProvider =
        DoubleCheck.provider(DrivesModule_ProvidesDrivesViewFactory.create(builder.drivesModule));
    this.drivesPresenterProvider =
        DoubleCheck.provider(
            DrivesModule_ProvidesRidesPresenterFactory.create(
                builder.drivesModule, drivesViewProvider, tripsInteractorProvider));
  }

  @Override
  public ITripsInteractor getTripsInteractor() {
    return tripsInteractorProvider.get();
  }

  @Override
  public IDrivesPresenter getDrivesPresenter() {
    return drivesPresenterProvider.get();
  }

  public static final class Builder {
    private DrivesModule drivesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * No default DrivesModule is created; build() throws IllegalStateException if drivesModule or
     * appComponent is missing.
     */
    public DrivesComponent build() {
      if (drivesModule == null) {
        throw new IllegalStateException(DrivesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDrivesComponent(this);
    }

    /**
     * A null module throws NullPointerException here, so build() sees null only when this setter
     * was skipped.
     */
    public Builder drivesModule(DrivesModule drivesModule) {
      this.drivesModule = Preconditions.checkNotNull(drivesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
