/*
 * Actions the drives screen asks of its presenter: load the list, cancel one drive, and start a
 * drive at a location.
 */
package com.braraNia.ui.trips;

import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.braraNia.backend.model.UpcomingDrive;

public interface IDrivesPresenter {

    void fetchDrivesList();

    void cancelDrive(UpcomingDrive drive);

    void startDrive(@NonNull String rideId, LatLng location);
}
