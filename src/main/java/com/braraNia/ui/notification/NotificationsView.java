package com.braraNia.ui.notification;

import com.braraNia.backend.model.NotificationsModel;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.mvp.presenter.UIView;

/**
 * Description : Base interface for the UI view.
 */
public interface NotificationsView extends UIView {
    /** Show progress dialog or progress layout. */
    @Override
    public void showProgress();

    /** Hide progress dialog or progress layout. */
    @Override
    public void hideProgress();

    /**
     * Called when fetch notifications is successful
     *
     * @param successFailureResponse
     */
    void onNotificationSuccess(NotificationsModel successFailureResponse);

    /**
     * Called when fetch notifications has failed. Can take care off populating the view based on the errorCode being sent.
     *
     * @param errorMessage
     */
    void onNotificationFailure(String errorMessage);


    /**
     * Called when accept notifications is successful.
     *
     * @param successFailureResponse
     */
    void onAcceptSuccess(SuccessFailureResponse successFailureResponse);

    /**
     * Called when the aceept notifications request has failed. Can take care off populating the view based on the errorCode being sent.
     *
     * @param errorMessage
     */
    void onAcceptFailure(String errorMessage);

    /**
     * Called when decline notifications is successful.
     *
     * @param successFailureResponse
     */
    void onDeclineSuccess(SuccessFailureResponse successFailureResponse);

    /**
     * Called when request decline notification  has failed. Can take care off populating the view based on the errorCode being sent.
     *
     * @param errorMessage
     */
    void onDeclineFailure(String errorMessage);


}
