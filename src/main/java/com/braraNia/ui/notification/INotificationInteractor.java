package com.braraNia.ui.notification;

import com.braraNia.backend.model.NotificationsModel;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.ui.common.Request;

/**
 * Description : Interface to deal with the API business logic . This will call abstract implementation interface methods.
 */
public interface INotificationInteractor {

    /**
     * This method is used to call API request for fetching pending notifications.
     *
     * @param request
     */
    void getNotifications( Request<NotificationsModel> request);

    /**
     * This method is used to call API request for accepting a ride request by driver.
     *
     * @param request
     */
    void acceptRideRequest(String driveId, String rideId, String numOfSeats, Request<SuccessFailureResponse> request);

    /**
     * This method is used to call API request for for declining a ride request by driver.
     *
     * @param request
     */
    void declineRideRequest(String driveId, String rideId,Request<SuccessFailureResponse> request);
}
