/*
 * Binds the profile screens. The constructor chosen decides which view the module holds. Both
 * presenters share one IProfileInteractor binding backed by a UserDao over the injected Context,
 * and a verification interactor is created separately. Each constructor fills at most one view
 * field, so only the presenter whose view was supplied can be built, because the view factories
 * reject null.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.database.UserDao;
import com.braraNia.ui.auth.verification.VerificationInteractor;
import com.braraNia.ui.auth.verification.VerificationInteractorImpl;
import com.braraNia.ui.profile.EditProfilePresenter;
import com.braraNia.ui.profile.EditProfileView;
import com.braraNia.ui.profile.IEditProfilePresenter;
import com.braraNia.ui.profile.IProfileInteractor;
import com.braraNia.ui.profile.ProfileInteractor;
import com.braraNia.ui.vehicledetails.IVehicleDetailPresenter;
import com.braraNia.ui.vehicledetails.VehicleDetailPresenter;
import com.braraNia.ui.vehicledetails.VehicleDetailView;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class ProfileModule {
  /**
   * The one-view constructors each set exactly one of these two fields; the no-argument
   * constructor leaves both null.
   */
  private VehicleDetailView vehicleDetailView;
  private EditProfileView editProfileView;

  public ProfileModule(VehicleDetailView vehicleDetailView) {
    this.vehicleDetailView = vehicleDetailView;
  }

  public ProfileModule(EditProfileView editProfileView) {
    this.editProfileView = editProfileView;
  }

  /**
   * With no view set, only the profile and verification interactors can be provided without a null
   * view.
   */
  public ProfileModule() {
  }

  @ActivityScope
  @Provides public EditProfileView getEditProfileView() {
    return editProfileView;
  }

  @ActivityScope
  @Provides public VehicleDetailView getView() {
    return vehicleDetailView;
  }

  @ActivityScope
  @Provides
  IVehicleDetailPresenter provideVehicleDetailPresenter(VehicleDetailView view, IProfileInteractor interactor) {
    return new VehicleDetailPresenter(view, interactor);
  }

  @ActivityScope
  @Provides
  IProfileInteractor provideProfileInteractor(Context context) {
    // Each call wraps a new UserDao around the given Context.
    return new ProfileInteractor(new UserDao(context));
  }

  @ActivityScope
  @Provides
  IEditProfilePresenter provideEditProfilePresenter(EditProfileView view, IProfileInteractor interactor) {
    return new EditProfilePresenter(view, interactor);
  }
  @ActivityScope
  @Provides
  public VerificationInteractor providesVerificationInteractor() {
    return new VerificationInteractorImpl();
  }
}
