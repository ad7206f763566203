/*
 * Presenter for the withdraw screen, between WithdrawView and the interactor. Each request shows
 * progress and passes this presenter as the callback. Each callback hides progress before
 * forwarding its result, so the spinner is hidden on success and on failure alike. Redeeming sends
 * the selected bank detail's id and the cached user's token.
 */
package com.braraNia.ui.redeem;

import com.braraNia.backend.model.BankDetail;
import com.braraNia.backend.model.RedemptionDetails;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.ZifyApplication;

import java.util.List;

import javax.inject.Inject;

public class RedeemPresenterImpl extends BasePresenter<WithdrawView> implements IRedeemPresenter, RedeemInteractor.OnRedeemCallback {

    private final WithdrawView view;
    private final IRedeemInteractor interactor;

    @Inject
    public RedeemPresenterImpl(WithdrawView view, IRedeemInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void fetchRedeemDetails() {
        view.showProgress();
        interactor.fetchRedeemDetails(this);
    }

    @Override
    public void redeem(String moneyAmountToBeRedeemed, BankDetail currentSelectedBankDetail) {
        view.showProgress();
        String bankDetailId = currentSelectedBankDetail.getBankDetailId();
        // The cached user's token fills the interactor's token parameter, which is its first
        // argument.
        String instaId = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        interactor.redeem(instaId, bankDetailId, moneyAmountToBeRedeemed, this);
    }

    @Override
    public void onRedeemDetails(RedemptionDetails redeemDetails) {
        view.hideProgress();
        List<BankDetail> bankDetails = redeemDetails.getBankDetails();
        // Joining with an empty string gives the amount's text form; for example, a numeric 250.5
        // becomes "250.5".
        String redeemableAmount = redeemDetails.getRedeemableAmount() + "";
        view.onBankDetailsFetched(redeemableAmount, bankDetails);
    }

    @Override
    public void onWithDrawSuccessfull() {
        view.hideProgress();
        view.onWithProcessInitiatedSuccessfully();
    }

    @Override
    public void onRequestFailed(String message) {
        view.hideProgress();
        view.onRequestFailed(message);
    }
}
