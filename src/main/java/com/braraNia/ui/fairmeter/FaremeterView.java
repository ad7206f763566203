/*
 * Adds the rate-card and error callbacks that the interactor calls to UIView.
 */
package com.braraNia.ui.fairmeter;

import com.braraNia.backend.model.RateCard;
import com.braraNia.mvp.presenter.UIView;

public interface FaremeterView extends UIView {
    void setRateCard(RateCard rateCard);

    void onError(String errorMessage);
}
