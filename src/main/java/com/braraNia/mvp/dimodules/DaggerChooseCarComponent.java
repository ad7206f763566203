/*
 * Wires the car-owner screen. A CarOwnerView provider and a DriveRideInteractor provider are built
 * from CarOwnerModule, and both feed the IChooseCarPresenter factory. All three are
 * DoubleCheck-wrapped, so the interactor returned by getCarOwnerInteractor() is the same instance
 * the presenter was given.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.search.CarOwnerView;
import com.braraNia.ui.search.DriveRideInteractor;
import com.braraNia.ui.search.IChooseCarPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChooseCarComponent implements ChooseCarComponent {
  private static final boolean $assertionsDisabled;

  private Provider<CarOwnerView> carOwnerViewProvider;

  private Provider<DriveRideInteractor> driveRideInteractorProvider;

  private Provider<IChooseCarPresenter> chooseCarPresenterProvider;

  static {
    $assertionsDisabled = true;
  }

  private DaggerChooseCarComponent(Builder builder) {
    if (!$assertionsDisabled && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * carOwnerViewProvider and driveRideInteractorProvider must be assigned before the presenter
   * factory is created, because that factory captures the current values of these fields.
   */
  private void initialize(final Builder builder) {
    this.carOwnerViewProvider =
        DoubleCheck.provider(CarOwnerModule_GetViewFactory.create(builder.carOwnerModule));
    this.driveRideInteractorProvider =
        DoubleCheck.provider(
            CarOwnerModule_ProvidesCarOwnerInteractorFactory.create(builder.carOwnerModule));
    this.chooseCarPresenterProvider =
        DoubleCheck.provider(
            CarOwnerModule_ProvideCarOwnerPresenterFactory.create(
                builder.carOwnerModule, carOwnerViewProvider, driveRideInteractorProvider));
  }

  /**
   * Returns the cached presenter; the first call also creates the view and the interactor it
   * depends on.
   */
  @Override
  public IChooseCarPresenter getChooseCarPresenter() {
    return chooseCarPresenterProvider.get();
  }

  @Override
  public DriveRideInteractor getCarOwnerInteractor() {
    return driveRideInteractorProvider.get();
  }

  public static final class Builder {
    private CarOwnerModule carOwnerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing CarOwnerModule is filled with new CarOwnerModule() rather than rejected, so only
     * appComponent is mandatory; the setter still rejects an explicit null.
     */
    public ChooseCarComponent build() {
      if (carOwnerModule == null) {
        this.carOwnerModule = new CarOwnerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseCarComponent(this);
    }

    public Builder carOwnerModule(CarOwnerModule carOwnerModule) {
      this.carOwnerModule = Preconditions.checkNotNull(carOwnerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
