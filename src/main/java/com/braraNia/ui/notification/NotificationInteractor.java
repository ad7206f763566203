/*
 * Turns notification fetch, ride accept and ride decline actions into asynchronous API calls and
 * routes their results back through a caller-supplied Request. Each public method builds a string
 * parameter map from the user cached in ZifyApplication and enqueues the call on one of two API
 * managers. The call is wrapped in a new nested handler, so each handler serves exactly one call.
 * The handlers adapt AbsResponseHandler callbacks: a success response is stored with setData
 * before onSuccess fires, and both HTTP and server errors become onFailure(message, code).
 */
package com.braraNia.ui.notification;

import com.braraNia.backend.model.BaseResponse;
import com.braraNia.backend.model.NotificationsModel;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.webserviceapi.DriveRideApiManager;
import com.braraNia.backend.webserviceapi.NotificationApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;

import java.util.HashMap;

/**
 * Description : Deals with the API to fecth notifications for the driver.
 */

public class NotificationInteractor implements INotificationInteractor {
    /**
     * Serves only the pending-notifications call; accept and decline go through the drive-ride
     * manager below.
     */
    private final NotificationApiManager notificationApiManager = new NotificationApiManager();
    private final  DriveRideApiManager driveRideApiManager = new DriveRideApiManager();

    @Override
    public void getNotifications( Request<NotificationsModel> request) {
        // Flags are sent as "1" or "0". For example, a cached user with isGlobal true and
        // isGlobalPayment false yields isGlobal=1 and isGlobalPayment=0.
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("userToken", ZifyApplication.getInstance().getUserFromCache().getUserToken());
        requestParams.put("sessionId", "1111111");
        requestParams.put("isGlobal", String.valueOf(((ZifyApplication.getInstance().getUserFromCache().isGlobal())? 1 : 0)));
        requestParams.put("isGlobalPayment", String.valueOf(((ZifyApplication.getInstance().getUserFromCache().isGlobalPayment()) ? 1 : 0)));
        notificationApiManager.getNotificationApi().fetchPendingNotifications(requestParams).enqueue(new NotificationsResponseHandler(request));
    }

    @Override
    public void acceptRideRequest(String driveId, String rideId, String numOfSeats, Request<SuccessFailureResponse> request) {
        // Sends the same common parameters as the fetch, plus the drive id, ride id and seat count
        // passed through unchanged as strings; the result arrives later on
        // SuccessFailureResponseHandler.
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("userToken", ZifyApplication.getInstance().getUserFromCache().getUserToken());
        requestParams.put("sessionId", "1111111");
        requestParams.put("driveId", driveId);
        requestParams.put("rideId", rideId);
        requestParams.put("numOfSeats", numOfSeats);
        requestParams.put("isGlobal", String.valueOf(((ZifyApplication.getInstance().getUserFromCache().isGlobal()) ? 1 : 0)));
        requestParams.put("isGlobalPayment", String.valueOf(((ZifyApplication.getInstance().getUserFromCache().isGlobalPayment()) ? 1 : 0)));
        driveRideApiManager.getSearchDriveApi().acceptRideRequest(requestParams).enqueue(new SuccessFailureResponseHandler(request));
    }

    @Override
    public void declineRideRequest(String driveId, String rideId, Request<SuccessFailureResponse> request) {
        // Differs from accept only in omitting numOfSeats and calling the decline endpoint; both
        // use the same handler type.
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("userToken", ZifyApplication.getInstance().getUserFromCache().getUserToken());
        requestParams.put("sessionId", "1111111");
        requestParams.put("driveId", driveId);
        requestParams.put("rideId", rideId);
        requestParams.put("isGlobal", String.valueOf(((ZifyApplication.getInstance().getUserFromCache().isGlobal()) ? 1 : 0)));
        requestParams.put("isGlobalPayment", String.valueOf(((ZifyApplication.getInstance().getUserFromCache().isGlobalPayment()) ? 1 : 0)));
        driveRideApiManager.getSearchDriveApi().declineRideRequest(requestParams).enqueue(new SuccessFailureResponseHandler(request));
    }


    /**
     * Class extends {@link AbsResponseHandler} and providing success and failure call backs to the API fetch notifications.
     */
    static class NotificationsResponseHandler extends AbsResponseHandler {
        /**
         * A new handler is created for every call in this class, so each result reaches the
         * Request that started it.
         */
        private final Request<NotificationsModel> request;

        public NotificationsResponseHandler(Request<NotificationsModel> request) {
            this.request = request;
        }

        @Override
        public void onResponseSuccess(BaseResponse response) {
            // The cast relies on this handler being attached in this class only to
            // fetchPendingNotifications, whose response is a NotificationsModel.
            deliverResult((NotificationsModel) response);
        }

        public void deliverResult(NotificationsModel driverAccept) {
            // Data must be set before onSuccess, because the Request's callback reads it through
            // getData.
            request.setData(driverAccept);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String message, int code) {
            request.onFailure(message, code);
        }

        @Override
        public void onServerResponseError(int code, String message) {
            // Reorders the (code, message) arguments into Request's (message, code) order; HTTP
            // errors pass their code through unchanged as well.
            request.onFailure(message, code);
        }

    }

    /**
     * Class extends {@link AbsResponseHandler} and providing success and failure call backs to the API.
     */
    static class SuccessFailureResponseHandler extends AbsResponseHandler {
        private final Request<SuccessFailureResponse> request;

        public SuccessFailureResponseHandler(Request<SuccessFailureResponse> request) {
            this.request = request;
        }

        @Override
        public void onResponseSuccess(BaseResponse response) {
            // The cast relies on this handler being attached here only to the accept and decline
            // calls, whose responses are SuccessFailureResponse.
            deliverResult((SuccessFailureResponse) response);
        }

        public void deliverResult(SuccessFailureResponse driverAccept) {
            request.setData(driverAccept);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String message, int code) {
            request.onFailure(message, code);
        }

        @Override
        public void onServerResponseError(int code, String message) {
            request.onFailure(message, code);
        }

    }
}
