/*
 * Presenter contract for picking and publishing a drive route: it fetches candidate routes for a
 * search form, publishes a chosen route, or replaces an existing duplicate drive.
 */
package com.braraNia.ui.driveride;

import com.braraNia.backend.model.DriveRequest;
import com.braraNia.backend.model.PublishDriveResponse;
import com.braraNia.bean.GoogleRoute;
import com.braraNia.bean.RouteSearchForm;

public interface IPublishRoutePresenter {

    void getAllRoutes(RouteSearchForm routeSearchForm);

    @Deprecated
    void publishRoute(RouteSearchForm routeSearchForm, GoogleRoute selectedRoute);

    void publishRoute(DriveRequest driveRequest);

    void replaceGlobalDrive(PublishDriveResponse duplicateDrive);
}
