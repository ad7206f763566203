/*
 * Dagger component that exposes the vehicle-detail and edit-profile presenters and a verification
 * interactor. These are built from ProfileModule, with the bindings of AppComponent available.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.auth.verification.VerificationInteractor;
import com.braraNia.ui.profile.IEditProfilePresenter;
import com.braraNia.ui.vehicledetails.IVehicleDetailPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ProfileModule.class)
public interface ProfileComponent {
  IVehicleDetailPresenter getVehicleDetailsPresenter();
  IEditProfilePresenter getEditProfilePresenter();
  VerificationInteractor getVerificationInteractor();
}
