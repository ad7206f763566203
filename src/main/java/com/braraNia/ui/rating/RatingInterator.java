/*
 * Sends rider and driver ratings through the rating API and turns the asynchronous result into
 * calls on the caller's Request. Each rate call stores its Request in a field and queues the call
 * with this object as the callback. A success stores the response and then calls onSuccess, while
 * HTTP and server errors both end in onFailure. A response always reaches whichever Request the
 * most recent rate call stored.
 */
package com.braraNia.ui.rating;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.requestmodel.RatingBean;
import com.braraNia.backend.requestmodel.RatingBeanRider;
import com.braraNia.backend.webserviceapi.RatingApiManager;
import com.braraNia.database.UserDao;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;

import javax.inject.Inject;

public class RatingInterator extends AbsResponseHandler<SuccessFailureResponse> implements IRatingInterator {

    /**
     * A fixed value that RiderRating sends as the session id.
     */
    public static final int DEFAULT_SESSION_ID = 4461108;
    RatingApiManager ratingApiManager = new RatingApiManager();
    private final UserDao userDao;
    private Request<SuccessFailureResponse> request;

    @Inject
    public RatingInterator(UserDao userDao) {
        this.userDao = userDao;
    }

    @Override
    public void rateRiders(RatingBean ratingRidersDialog, Request<SuccessFailureResponse> request) {
        this.request = request;
        ratingApiManager.getRatingApi().rateRiders(ratingRidersDialog).enqueue(this);
    }

    @Override
    public void rateDriver(RatingBeanRider ratingRidersDialog, Request<SuccessFailureResponse> request) {
        this.request = request;
        ratingApiManager.getRatingApi().rateDriver(ratingRidersDialog).enqueue(this);
    }

    @Override
    public void onResponseSuccess(SuccessFailureResponse response) {
        // The data is set first so that onSuccess can read it with getData().
        request.setData(response);
        request.onSuccess();
    }

    @Override
    public void onHttpError(String message, int code) {
        request.onFailure(message, code);
    }

    @Override
    public void onServerResponseError(int serverErrorCode, String message) {
        // This is the same onFailure path as HTTP errors, but here the code arrives before the
        // message, so the arguments are swapped to match.
        request.onFailure(message, serverErrorCode);
    }
}
