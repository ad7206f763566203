/*
 * Contract for screens that submit ratings, with the view receiving progress and result callbacks.
 */
package com.braraNia.ui.rating;

import com.braraNia.backend.requestmodel.RatingBean;
import com.braraNia.backend.requestmodel.RatingBeanRider;

public interface IRatingPresenter {

     void rateRiders(DriverRatingView dialogView, RatingBean ratingRidersDialog);

     void rateDrivers(RiderRatingView riderView, RatingBeanRider ratingDriversDialog);

}
