/*
 * Presenter contract for the vehicle details screen: validate input, save details as a form or
 * through the user profile, and upload a vehicle image.
 */
package com.braraNia.ui.vehicledetails;

import com.braraNia.backend.model.User;
import com.braraNia.backend.model.VehicleDetail;
import com.braraNia.mvp.presenter.Presenter;

public interface IVehicleDetailPresenter extends Presenter<VehicleDetailView> {


       void updateVehicleDetails(VehicleDetail vehicleDetail);

       void updateVehicleDetails(User user);

       void uploadVehicleImage(String vehicleImgPath);

       boolean validateDetails(VehicleDetail vehicleDetail);
}
