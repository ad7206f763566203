/*
 * Presenter contract for the withdraw screen: load redemption details, then redeem an amount to a
 * chosen bank detail.
 */
package com.braraNia.ui.redeem;

import com.braraNia.backend.model.BankDetail;
import com.braraNia.mvp.presenter.Presenter;

public interface IRedeemPresenter extends Presenter<WithdrawView> {
    void fetchRedeemDetails();
    void redeem(String moneyAmount, BankDetail currentSelectedBankDetail);
}
