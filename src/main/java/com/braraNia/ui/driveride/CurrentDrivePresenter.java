/*
 * Presenter for the current drive screen that starts and completes a real-time drive through two
 * interactors and passes each outcome to CurrentDriveView. Each success also logs an Answers
 * custom event. Results go to the view injected in the constructor, while attachment is checked
 * through the base presenter's isViewAttached and getView.
 */
package com.braraNia.ui.driveride;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.model.LatLng;
import com.braraNia.backend.model.CNRideResponse;
import com.braraNia.backend.model.CompletedDrives;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.search.IDriveRideInteractor;
import com.braraNia.ui.trips.ITripsInteractor;

import javax.inject.Inject;

public class CurrentDrivePresenter extends BasePresenter<CurrentDriveView> implements ICurrentDrivePresenter
{


    ITripsInteractor tripsInteractor;
    CurrentDriveView view;
    IDriveRideInteractor driveRideInteractor;

    @Inject
    public CurrentDrivePresenter(ITripsInteractor tripsInteractor, CurrentDriveView view, IDriveRideInteractor driveRideInteractor)
    {
        this.view = view;
        this.tripsInteractor = tripsInteractor;
        this.driveRideInteractor = driveRideInteractor;
    }

    @Override
    public void startDrive(LatLng latlng, String currentTripNumber)
    {
        // Nothing is sent when no view is attached. The check runs again on success because the
        // reply can arrive after the view has detached.
        if (isViewAttached() && getView() != null)
        {

            tripsInteractor.startDrive(currentTripNumber, latlng, new Request<CNRideResponse>()
            {
                @Override
                public void onSuccess()
                {
                    Answers.getInstance().logCustom(new CustomEvent("Drive Started"));
                    if (isViewAttached() && getView() != null)
                    {
                        view.realtimeDriveStarted(getData());
                    }
                }

                @Override
                public void onFailure(String message, int statusCode)
                {
                    // Failures reach the view without an attachment check, carrying the server
                    // message; statusCode is not used.
                    view.realTimeDriveFailed(message);
                }
            });
        }
    }

    @Override
    public void completeDrive(LatLng dropLocation, String tripNumber)
    {
        // Unlike startDrive, no attachment check runs before the call or in either callback.
        driveRideInteractor.completeRealTimeDrive(dropLocation, tripNumber, new Request<CompletedDrives>()
        {
            @Override
            public void onSuccess()
            {
                view.completeRealTimeSuccess(getData());
                Answers.getInstance().logCustom(new CustomEvent("Drive completed"));
            }

            @Override
            public void onFailure(String message, int statusCode)
            {
                view.completeRealTimeFailed(message);
            }
        });
    }
}
