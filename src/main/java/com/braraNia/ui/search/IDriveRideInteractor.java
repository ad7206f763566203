/*
 * Declares the backend calls for searching drives, requesting rides, publishing routes and
 * starting or ending live trips. Each method takes its inputs and a Request that later receives
 * the result or the failure, so none of them returns a value.
 */
package com.braraNia.ui.search;

import com.google.android.gms.maps.model.LatLng;
import com.braraNia.backend.model.CompletedDrives;
import com.braraNia.backend.model.Drive;
import com.braraNia.backend.model.DriveRequest;
import com.braraNia.backend.model.GoogleRouteModel;
import com.braraNia.backend.model.PublishDriveResponse;
import com.braraNia.backend.model.RideRequestResponse;
import com.braraNia.backend.model.SearchDriveResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.bean.DriverSearchForm;
import com.braraNia.bean.GoogleRoute;
import com.braraNia.bean.RouteSearchForm;
import com.braraNia.ui.common.Request;

import java.util.List;

public interface IDriveRideInteractor {

    void searchCarOwners(DriverSearchForm driverSearchForm, Request<SearchDriveResponse> request);

    void requestRide(Drive drive, Request<RideRequestResponse> request);

    void getAllRoutes(RouteSearchForm searchForm, Request<GoogleRouteModel> request);

    /**
     * Deprecated; the DriveRequest overload below publishes from a prepared request body instead.
     */
    @Deprecated
    void publishRoute(RouteSearchForm routeSearchForm, GoogleRoute route,
            Request<SuccessFailureResponse> request);

    void publishRoute(DriveRequest driveRequest, Request<SuccessFailureResponse> request);

    void replaceGlobalDrive(PublishDriveResponse publishDriveResponse,
            Request<SuccessFailureResponse> request);

    /**
     * endLatLng may be null, in which case the implementation sends zero coordinates.
     */
    void completeRealTimeDrive(LatLng endLatLng, String currentDriveId,
            Request<CompletedDrives> completedDrivesRequest);

    void startRealTimeRide(LatLng latLng, String rideId, String currentDriveId, Request<SuccessFailureResponse> request);

    /**
     * The argument order is ride id, then drive id, then the encoded polyline, the same
     * ride-then-drive order as startRealTimeRide.
     */
    void completeRealTimeRide(LatLng latLng, String currentRideId, String rideDriveId,
            String getEncodedPolylineString, Request<SuccessFailureResponse> request);

    /**
     * Guest form of the search; its results arrive as a bare drive list rather than as the full
     * response.
     */
    void searchCarOwnersGuest(DriverSearchForm driverSearchForm, Request<List<Drive>> request);
}
