/*
 * Callbacks a rider rating screen gets from RatingPresenter: the driver rating's server response,
 * or a failure message.
 */
package com.braraNia.ui.rating;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.mvp.presenter.UIView;

public interface RiderRatingView extends UIView {

    void ratingDriverSuccess(SuccessFailureResponse ratingDriverSuccess);

    void ratingDriverFailed(String message);

}
