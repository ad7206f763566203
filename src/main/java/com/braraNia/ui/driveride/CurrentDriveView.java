/*
 * Callbacks CurrentDrivePresenter uses to report whether starting or completing a real-time drive
 * succeeded, with response data or an error message.
 */
package com.braraNia.ui.driveride;

import com.braraNia.backend.model.CNRideResponse;
import com.braraNia.backend.model.CompletedDrives;
import com.braraNia.mvp.presenter.UIView;

public interface CurrentDriveView extends UIView
{

    void realtimeDriveStarted(CNRideResponse data);

    void realTimeDriveFailed(String message);

    void completeRealTimeSuccess(CompletedDrives data);

    void completeRealTimeFailed(String message);
}
