package com.braraNia.ui.notification;

import com.braraNia.mvp.presenter.Presenter;

/**
 * Description : Presents data to the notifications view. This will be bridge between view layer and interactor layer.
 */
public interface INotificationPresenter extends Presenter {

    /**
     * This method is used to  fetch notifications from API.
     *
     */
    void fetchNotifcations();
    /**
     * This method used to call API request for Accepting a drive request by driver.
     **/
    void acceptNotifications(String driveId, String rideId, String numOfSeats);


    /**
     * This method used to call API request for for declining a ride request by driver.
     **/
    void declineNotifications(String driveId, String rideId);
}
