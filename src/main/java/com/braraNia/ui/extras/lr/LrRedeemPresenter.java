/*
 * The contract for sending a coin redemption request and fetching bank details.
 */
package com.braraNia.ui.extras.lr;

import com.braraNia.mvp.presenter.Presenter;

public interface LrRedeemPresenter extends Presenter<LrRedeemView> {
    void placeRedeemRequest(LrRedeemOptionsActivity.RedeemOptionPojo redeemRequest);

    void getBankDetails();
}
