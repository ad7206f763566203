/*
 * Callbacks the publish-route presenter uses to report back to the screen: route lookups, publish
 * results, a conflicting existing drive, and the outcome of replacing a drive.
 */
package com.braraNia.ui.driveride;

import com.braraNia.backend.model.GoogleRouteModel;
import com.braraNia.backend.model.PublishDriveResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.mvp.presenter.UIView;

public interface PublishRouteView extends UIView {

    /**
     * Called instead of onPublishRoutesFailed when the failure response carries the conflicting
     * drive.
     */
    void onDuplicateDrive(PublishDriveResponse data);
    void onGoogleRoutesSuccess(GoogleRouteModel routeModel);
    void onGoogleRoutesFailed(String error);
    void onPublishRoutesSuccess(SuccessFailureResponse data);
    void onPublishRoutesFailed(String errorMsg,int errorCode);
    void onReplaceDriveSuccess(SuccessFailureResponse data);
    void onReplaceDriveFailed(String errorMsg,int errorCode);
}
