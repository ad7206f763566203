/*
 * Callbacks the drives presenter makes on its screen: the fetched list, the outcome of a cancel,
 * and the outcome of starting a drive.
 */
package com.braraNia.ui.trips;

import com.braraNia.backend.model.CNRideResponse;
import com.braraNia.backend.model.UpcomingDrive;
import com.braraNia.mvp.presenter.UIView;

import java.util.List;

public interface DrivesView extends UIView {

    void onDrivesList(List<UpcomingDrive> list);

    void onDriveCancelled(UpcomingDrive drive);

    void onFailure(String msg, UpcomingDrive drive);

    void onStartDrive(CNRideResponse currentDrive);

    /**
     * Reports that starting a drive failed.
     */
    void onStartDriveFailed(String msg);
}
