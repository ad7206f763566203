/*
 * Callbacks through which the outcome of submitting rider ratings reaches the screen: success with
 * the response bean, or failure with a message.
 */
package com.braraNia.ui.rating;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.mvp.presenter.UIView;

public interface DriverRatingView extends UIView {
    void ratingRidersSuccess(SuccessFailureResponse responseBean);

    void ratingRidersFailed(String desc);
}
