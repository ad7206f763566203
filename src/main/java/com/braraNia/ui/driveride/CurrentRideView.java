/*
 * Callbacks through which CurrentRidePresenter reports whether starting or completing a real-time
 * ride succeeded or failed.
 */
package com.braraNia.ui.driveride;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.mvp.presenter.UIView;

public interface CurrentRideView extends UIView {
    void startRealTimeRideSuccess(SuccessFailureResponse successFailureResponse);

    void startRealTimeRideFailed(String message);

    void completeRealTimeRideSuccess(SuccessFailureResponse data);

    void completeRealTimeRideFailure(String s);
}
