/*
 * Callbacks through which the withdraw screen gets results: the bank list with the redeemable
 * amount, a started withdrawal, or a failure message.
 */
package com.braraNia.ui.redeem;

import com.braraNia.backend.model.BankDetail;
import com.braraNia.mvp.presenter.UIView;

import java.util.List;

public interface WithdrawView extends UIView {

    void onBankDetailsFetched(String redeemableAmount, List<BankDetail> bankDetailList);

    void onWithProcessInitiatedSuccessfully();

    void onRequestFailed(String message);
}
