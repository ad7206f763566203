/*
 * Sends redemption requests to the LR API and fetches bank details, reporting each outcome to the
 * attached LrRedeemView. The redeem call runs on the io scheduler, and its result is delivered on
 * the Android main thread. A status code of 1 counts as success; any other code, or a stream
 * error, shows an error. Bank details arrive through a RedeemInteractor callback.
 */
package com.braraNia.ui.extras.lr;

import android.annotation.SuppressLint;

import com.braraNia.backend.model.RedemptionDetails;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.webserviceapi.ExtrasAPIManager;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.redeem.RedeemInteractor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LrRedeemPresenterImpl extends BasePresenter<LrRedeemView> implements LrRedeemPresenter {

    private final ExtrasAPIManager apiManager = new ExtrasAPIManager();
    private final RedeemInteractor redeemInteractor =new RedeemInteractor();

    @SuppressLint("CheckResult")
    @Override
    public void placeRedeemRequest(LrRedeemOptionsActivity.RedeemOptionPojo redeemRequest) {
        // The token comes from the cached user when the request starts.
        String token = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        if (isViewAttached() && getView() != null) {
            getView().showProgress();
        }

        // The redeem type is sent as the enum constant's name; the phone number and address may be
        // null if they were never set.
        apiManager.getLrApi().redeemZifyCoins(token,
                redeemRequest.getRedeemType().name(),
                redeemRequest.getAmount(),
                redeemRequest.getPhNumber(),
                redeemRequest.getAddress(),
                redeemRequest.getSelectedBankDetailId())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRedeemResponse, throwable -> {
                    // On a stream error the progress is hidden before the error is shown, and only
                    // while a view is attached.
                    if (isViewAttached() && getView() != null) {
                        getView().hideProgress();
                        getView().showOnError();
                    }
                });
    }

    /**
     * A status code of 1 leads to showCompletion; every other code leads to showOnError.
     */
    private void onRedeemResponse(SuccessFailureResponse response) throws Exception {
        getView().hideProgress();

        if (response.getStatusInfo().getStatusCode() == 1) {
            if (isViewAttached() && getView() != null) {
                getView().showCompletion();
            }
        } else {
            if (isViewAttached() && getView() != null) {
                getView().showOnError();
            }
        }
    }

    @Override
    public void getBankDetails() {
        if (isViewAttached() && getView() != null) {
            getView().showProgress();
        }
        // The callback may fire after the screen has gone, so each branch checks that the view is
        // attached before using it.
        redeemInteractor.fetchRedeemDetails(new RedeemInteractor.OnRedeemCallback() {
            @Override
            public void onRedeemDetails(RedemptionDetails redemptionDetails) {
                if (isViewAttached() && getView() != null) {
                    // The bank details are delivered before the progress is hidden, so the list is
                    // filled while the dialog is still up.
                    getView().onBankDetailsReceived(redemptionDetails.getBankDetails());
                    getView().hideProgress();
                }
            }

            @Override
            public void onWithDrawSuccessfull() {

            }

            @Override
            public void onRequestFailed(String errorMsg) {
                if (isViewAttached() && getView() != null) {
                    getView().hideProgress();
                    getView().showOnError();
                }
            }
        });
    }
}
