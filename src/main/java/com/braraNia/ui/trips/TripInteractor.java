/*
 * Issues trip requests through the trips API of a TripApiManager and relays each asynchronous
 * result to a caller's Request. Each method reads the cached user from the application singleton
 * to get the user token and the isGlobal and isGlobalPayment flags. It sends these with the call
 * and enqueues it with one of three handler classes. A handler stores the typed response on the
 * Request with setData and then calls onSuccess, so callers can read getData() inside onSuccess.
 * Both HTTP errors and server errors map to onFailure, with the message first and the code second.
 */
package com.braraNia.ui.trips;

import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.braraNia.backend.model.BaseResponse;
import com.braraNia.backend.model.CNRideResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.TripsResponse;
import com.braraNia.backend.webserviceapi.TripApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;

import java.util.HashMap;

public class TripInteractor implements ITripsInteractor {
    /**
     * One manager per interactor; every call in this class goes through its getTripsApi().
     */
    private final TripApiManager tripApiManager = new TripApiManager();

    @Override
    public void fetchRidesList(Request<TripsResponse> listener) {
        // The list calls pass their values positionally rather than as a map. Each boolean flag is
        // encoded as "1" for true and "0" for false.
        tripApiManager.getTripsApi().upcomingRides(ZifyApplication.getInstance().getUserFromCache().getUserToken(),
                "sessionId", String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0), String.valueOf(ZifyApplication.getInstance().
                        getUserFromCache().isGlobalPayment() ? 1 : 0)).enqueue(new TripsResponseHandler(listener));
    }

    @Override
    public void fetchDrivesList(Request<TripsResponse> listener) {
        // Same as fetchRidesList except that it calls upcomingDrives. Both methods share
        // TripsResponseHandler, so the caller receives the whole TripsResponse either way.
        tripApiManager.getTripsApi().upcomingDrives(ZifyApplication.getInstance().getUserFromCache().getUserToken(),
                "sessionId", String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0), String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobalPayment() ? 1 : 0))
                .enqueue(new TripsResponseHandler(listener));
    }

    @Override
    public void cancelRide(@NonNull String rideId, @NonNull String routeId, @NonNull String driveId, @NonNull String driverId, Request<SuccessFailureResponse> listener) {
        // Each entry reads the cached user again rather than holding it in a local, so all values
        // come from getUserFromCache() at call time.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userToken", ZifyApplication.getInstance().getUserFromCache().getUserToken());
        paramsMap.put("sessionId", "1111111");
        paramsMap.put("rideId", rideId);
        paramsMap.put("routeId", routeId);
        paramsMap.put("driveId", driveId);
        paramsMap.put("driverId", driverId);
        // Booleans become "1" or "0". For example, a global user without global payment sends
        // isGlobal=1 and isGlobalPayment=0.
        paramsMap.put("isGlobal", String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0));
        paramsMap.put("isGlobalPayment", String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobalPayment() ? 1 : 0));

        // enqueue makes the call asynchronous; the handler's callbacks, not this method, deliver
        // the outcome to the listener.
        tripApiManager.getTripsApi().cancelRides(paramsMap).enqueue(new SuccessFailureResponseHandler(listener));
    }

    @Override
    public void cancelDrive(@NonNull String driveId, Request<SuccessFailureResponse> listener) {
        // Sends only the drive id along with the same user token and flag fields as cancelRide.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userToken", ZifyApplication.getInstance().getUserFromCache().getUserToken());
        paramsMap.put("sessionId", "1111111");
        paramsMap.put("driveId", driveId);
        paramsMap.put("isGlobal", String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0));
        paramsMap.put("isGlobalPayment", String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobalPayment() ? 1 : 0));

        tripApiManager.getTripsApi().cancelDrives(paramsMap).enqueue(new SuccessFailureResponseHandler(listener));
    }

    @Override
    public void startDrive(String driveId, LatLng location, Request<CNRideResponse> listener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userToken", ZifyApplication.getInstance().getUserFromCache().getUserToken());
        paramsMap.put("sessionId", "1111111");
        paramsMap.put("driveId", driveId);
        // A null location sends "0" for both coordinates instead of throwing, so the request still
        // goes out with no position.
        paramsMap.put("startLat", location != null ? String.valueOf(location.latitude) : String.valueOf(0));
        paramsMap.put("startLong", location != null ? String.valueOf(location.longitude) : String.valueOf(0));
        paramsMap.put("isGlobal", String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0));
        paramsMap.put("isGlobalPayment", String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobalPayment() ? 1 : 0));

        // CNRideResponseHandler types the success payload as CNRideResponse for the caller.
        tripApiManager.getTripsApi().startDrive(paramsMap).enqueue(new CNRideResponseHandler(listener));
    }

    /**
     * Adapts AbsResponseHandler's callbacks to a Request<TripsResponse>. The cast in
     * onResponseSuccess assumes the base response is a TripsResponse; any other subtype would
     * throw ClassCastException.
     */
    class TripsResponseHandler extends AbsResponseHandler {
        private final Request<TripsResponse> request;

        @Override
        public void onResponseSuccess(BaseResponse baseResponse) {
            deliverTripsResponse((TripsResponse) baseResponse);
        }

        public TripsResponseHandler(Request<TripsResponse> entityListener) {
            this.request = entityListener;
        }

        public void deliverTripsResponse(TripsResponse tripsResponse) {
            // setData must run before onSuccess, because the presenter's onSuccess reads getData()
            // immediately.
            request.setData(tripsResponse);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String responseMessage, int responseCode) {
            request.onFailure(responseMessage, responseCode);
        }

        @Override
        public void onServerResponseError(int showErrorCode, String message) {
            // onServerResponseError receives the code first, while Request.onFailure takes the
            // message first, so the arguments are swapped here.
            request.onFailure(message, showErrorCode);
        }
    }

    /**
     * Same pattern as TripsResponseHandler, typed for the cancel-ride and cancel-drive results.
     */
    class SuccessFailureResponseHandler extends AbsResponseHandler {
        private final Request<SuccessFailureResponse> request;

        @Override
        public void onResponseSuccess(BaseResponse baseResponse) {
            deliverSuccessFailureResponse((SuccessFailureResponse) baseResponse);
        }

        public SuccessFailureResponseHandler(Request<SuccessFailureResponse> listener) {
            this.request = listener;
        }

        public void deliverSuccessFailureResponse(SuccessFailureResponse response) {
            request.setData(response);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String responseMessage, int responseCode) {
            request.onFailure(responseMessage, responseCode);
        }

        @Override
        public void onServerResponseError(int showErrorCode, String message) {
            request.onFailure(message, showErrorCode);
        }
    }

    /**
     * Same pattern again, typed for the start-drive result.
     */
    class CNRideResponseHandler extends AbsResponseHandler {
        private final Request<CNRideResponse> request;

        @Override
        public void onResponseSuccess(BaseResponse baseResponse) {
            deliverCnRideResponse((CNRideResponse) baseResponse);
        }

        public CNRideResponseHandler(Request<CNRideResponse> listener) {
            this.request = listener;
        }

        public void deliverCnRideResponse(CNRideResponse response) {
            request.setData(response);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String responseMessage, int responseCode) {
            request.onFailure(responseMessage, responseCode);
        }

        @Override
        public void onServerResponseError(int showErrorCode, String message) {
            request.onFailure(message, showErrorCode);
        }
    }
}
