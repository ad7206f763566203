/*
 * Connects the rating views to RatingInterator. Each rate call shows progress, then hands the
 * rating to the interactor together with an anonymous Request callback. Whichever callback runs,
 * it first hides progress and then passes either the server response or the failure message to the
 * view. rateRiders keeps its callback in a field, while rateDrivers passes its callback inline.
 */
package com.braraNia.ui.rating;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.requestmodel.RatingBean;
import com.braraNia.backend.requestmodel.RatingBeanRider;
import com.braraNia.ui.common.Request;

import javax.inject.Inject;

public class RatingPresenter implements IRatingPresenter {

    @Inject
    RatingInterator ratingInterator;
    /**
     * Holds the Request of the latest rateRiders call; that Request's onSuccess reads the response
     * back through this field.
     */
    Request<SuccessFailureResponse> request;

    @Inject
    public RatingPresenter(RatingInterator ratingInterator) {
        this.ratingInterator = ratingInterator;
    }

    @Override
    public void rateRiders(DriverRatingView driverView, RatingBean ratingRidersDialog) {
        driverView.showProgress();
        request = new Request<SuccessFailureResponse>() {
            @Override
            public void onSuccess() {
                driverView.hideProgress();
                driverView.ratingRidersSuccess(request.getData());

            }

            @Override
            public void onFailure(String message, int serverErrorCode) {
                driverView.hideProgress();
                driverView.ratingRidersFailed(message);

            }
        };
        // The interactor fills the Request's data before calling onSuccess, so the view gets the
        // stored response.
        ratingInterator.rateRiders(ratingRidersDialog, request);
    }

    @Override
    public void rateDrivers(RiderRatingView riderView, RatingBeanRider ratingDriversDialog) {
        riderView.showProgress();
        ratingInterator.rateDriver(ratingDriversDialog, new Request<SuccessFailureResponse>() {
            @Override
            public void onSuccess() {
                riderView.hideProgress();
                // getData() is read from this anonymous Request, which the interactor filled just
                // before calling onSuccess.
                riderView.ratingDriverSuccess(getData());

            }

            @Override
            public void onFailure(String message, int serverErrorCode) {
                riderView.hideProgress();
                riderView.ratingDriverFailed(message);
            }
        });
    }

}
