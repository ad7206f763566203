/*
 * Callbacks the vehicle details screen implements so the presenter can report save outcomes, image
 * upload outcomes and per-field validation errors. The progress methods the presenter calls come
 * from UIView.
 */
package com.braraNia.ui.vehicledetails;

import com.braraNia.backend.model.User;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.phase1.model.GenericResponseV2;

public interface VehicleDetailView extends UIView{

    void onVehicleDetailUpdated();
    /**
     * Called after a profile-based update, with the user returned by the server.
     */
    void onVehicleDetailUpdated(User user);
    void onVehicleDetailUpdateFailed(String errorMessage);
    void onVehicleImageUploaded(GenericResponseV2 genericResponse);
    void onVehicleImageUploadFailed(String errorMessage);
    void onVehicleImgValidationError();
    void onVehRegNoValidationError();
    void onVehModelValidationError();
    void onVehBrandValidationError();
    void onVehInsNoValidationError(String errorMessage);
    void onDLnoValidationError(String errorMessage);
}
