/*
 * Creates an IVehicleDetailPresenter from a VehicleDetailView and an IProfileInteractor obtained
 * through providers. It delegates to ProfileModule.provideVehicleDetailPresenter, which builds a
 * new VehicleDetailPresenter. It follows the same pattern as the edit-profile presenter factory
 * but takes the vehicle-detail view, so the same IProfileInteractor binding serves both screens.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.profile.IProfileInteractor;
import com.braraNia.ui.vehicledetails.IVehicleDetailPresenter;
import com.braraNia.ui.vehicledetails.VehicleDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvidesVehicleDetailPresenterFactory
    implements Factory<IVehicleDetailPresenter> {
  private final ProfileModule module;
  private final Provider<VehicleDetailView> vehicleDetailViewProvider;
  private final Provider<IProfileInteractor> profileInteractorProvider;

  public ProfileModule_ProvidesVehicleDetailPresenterFactory(
      ProfileModule module,
      Provider<VehicleDetailView> vehicleDetailViewProvider,
      Provider<IProfileInteractor> profileInteractorProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert module != null;
    this.module = module;
    assert vehicleDetailViewProvider != null;
    this.vehicleDetailViewProvider = vehicleDetailViewProvider;
    assert profileInteractorProvider != null;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  @Override
  public IVehicleDetailPresenter get() {
    // A null presenter from the module is reported as a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideVehicleDetailPresenter(
            vehicleDetailViewProvider.get(), profileInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IVehicleDetailPresenter> create(
      ProfileModule module,
      Provider<VehicleDetailView> vehicleDetailViewProvider,
      Provider<IProfileInteractor> profileInteractorProvider) {
    return new ProfileModule_ProvidesVehicleDetailPresenterFactory(
        module, vehicleDetailViewProvider, profileInteractorProvider);
  }
}
