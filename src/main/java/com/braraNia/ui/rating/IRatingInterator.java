/*
 * Contract for sending a rider or driver rating to the backend, with the outcome reported through
 * the given Request callback.
 */
package com.braraNia.ui.rating;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.requestmodel.RatingBean;
import com.braraNia.backend.requestmodel.RatingBeanRider;
import com.braraNia.ui.common.Request;

public interface IRatingInterator {

    void rateRiders(RatingBean ratingRidersDialog, Request<SuccessFailureResponse> request);

    void rateDriver(RatingBeanRider ratingRidersDialog, Request<SuccessFailureResponse> request);

    
}
