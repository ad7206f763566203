/*
 * Wires the current-ride screen from CurrentRideModule. The IDriveRideInteractor comes from
 * CurrentRideModule_ProvidesDriveRidesInteractorFactory and the CurrentRideView from its own
 * factory, and both feed the ICurrentRidePresenter factory. All three are DoubleCheck-wrapped, so
 * getDriveRideInteractor() and the presenter share one interactor, created lazily once per
 * component. The interactor factory calls the module on every get(), so the DoubleCheck wrapper is
 * what limits that module call to once.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.CurrentRideView;
import com.braraNia.ui.driveride.ICurrentRidePresenter;
import com.braraNia.ui.search.IDriveRideInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCurrentRideComponent implements CurrentRideComponent {
  private static final boolean $assertionsDisabled;

  private Provider<IDriveRideInteractor> driveRideInteractorProvider;

  private Provider<CurrentRideView> currentRideViewProvider;

  private Provider<ICurrentRidePresenter> currentRidePresenterProvider;

  static {
    $assertionsDisabled = true;
  }

  private DaggerCurrentRideComponent(Builder builder) {
    if (!$assertionsDisabled && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.driveRideInteractorProvider =
        DoubleCheck.provider(
            CurrentRideModule_ProvidesDriveRidesInteractorFactory.create(builder.currentRideModule));
    this.currentRideViewProvider =
        DoubleCheck.provider(
            CurrentRideModule_ProvidesCurrentRideViewFactory.create(builder.currentRideModule));
    // The arguments go interactor first, then view, which is the reverse of the contact and drives
    // components; keep this order if the factory changes.
    this.currentRidePresenterProvider =
        DoubleCheck.provider(
            CurrentRideModule_ProvidesCurrentRidePresenterFactory.create(
                builder.currentRideModule, driveRideInteractorProvider, currentRideViewProvider));
  }

  @Override
  public ICurrentRidePresenter getCurrentRidePresenter() {
    return currentRidePresenterProvider.get();
  }

  /**
   * Returns the cached interactor; if it is requested before the presenter, it is created here and
   * the presenter later reuses it.
   */
  @Override
  public IDriveRideInteractor getDriveRideInteractor() {
    return driveRideInteractorProvider.get();
  }

  public static final class Builder {
    private CurrentRideModule currentRideModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Neither CurrentRideModule nor appComponent has a default; a missing one raises
     * IllegalStateException, and the module is checked first.
     */
    public CurrentRideComponent build() {
      if (currentRideModule == null) {
        throw new IllegalStateException(CurrentRideModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCurrentRideComponent(this);
    }

    public Builder currentRideModule(CurrentRideModule currentRideModule) {
      this.currentRideModule = Preconditions.checkNotNull(currentRideModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
