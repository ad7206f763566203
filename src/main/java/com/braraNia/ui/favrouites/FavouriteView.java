/*
 * View callbacks that report the outcome of a favourite-drive subscription request.
 */
package com.braraNia.ui.favrouites;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.mvp.presenter.UIView;

public interface FavouriteView extends UIView {


    /**
     * Receives the parsed response when the subscription call succeeds.
     */
    void onSubscriptionSuccess(SuccessFailureResponse successFailureResponse);

    /**
     * Receives a message string when it fails.
     */
    void onSubscriptionFailed(String msg);

}
