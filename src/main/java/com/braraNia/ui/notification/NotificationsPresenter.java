/*
 * Bridges the notifications view and the interactor. Each action starts an interactor call with an
 * anonymous Request whose callbacks forward the result or the error message to the view. The fetch
 * path shows progress first and hides it on either outcome, but delivers data only while a view is
 * attached. Accept and decline report straight to the injected view without that check.
 */
package com.braraNia.ui.notification;

import com.braraNia.backend.model.NotificationsModel;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.common.Request;

import javax.inject.Inject;

/**
 * Description : Responsible to get the data from app cache or from server response and present it to the view.
 */
public class NotificationsPresenter extends BasePresenter implements INotificationPresenter {

    private   INotificationInteractor interactor;
    private NotificationsView notificationsView;

    @Inject
    public NotificationsPresenter(NotificationsView notificationsView, INotificationInteractor interactor) {
        this.interactor = interactor;
        this.notificationsView=notificationsView;
    }
    @Override
    public void fetchNotifcations() {
        notificationsView.showProgress();
        interactor.getNotifications(new Request<NotificationsModel>() {
            @Override
            public void onSuccess() {
                // Progress is hidden on the injected view even when no view is attached; an
                // attached view then gets a second hideProgress along with the data.
                notificationsView.hideProgress();
                if (isViewAttached() && getView() != null) {
                    NotificationsView view = (NotificationsView) getView();
                    view.hideProgress();
                    view.onNotificationSuccess(getData());
                }
            }
            @Override
            public void onFailure(String message, int code) {
                notificationsView.hideProgress();
                if (isViewAttached() && getView() != null) {
                    NotificationsView view = (NotificationsView) getView();
                    view.hideProgress();
                    // Only the message reaches the view; the error code is dropped.
                    view.onNotificationFailure(message);
                }
            }
        });
    }
    @Override
    public void acceptNotifications(String driveId, String rideId, String numOfSeats) {
        interactor.acceptRideRequest(driveId, rideId, numOfSeats, new Request<SuccessFailureResponse>() {
            @Override
            public void onSuccess() {
                // getData returns the response that the interactor's handler stored just before
                // calling onSuccess.
                notificationsView.onAcceptSuccess(getData());

            }

            @Override
            public void onFailure(String message, int code) {
                notificationsView.onAcceptFailure(message);
            }
        });

    }

    @Override
    public void declineNotifications(String driveId, String rideId) {
        interactor.declineRideRequest(driveId, rideId, new Request<SuccessFailureResponse>() {
            @Override
            public void onSuccess() {
                notificationsView.onDeclineSuccess(getData());
            }

            @Override
            public void onFailure(String message, int code) {
                notificationsView.onDeclineFailure(message);
            }
        });
    }
}
