/*
 * Contract for loading redemption details and starting a withdrawal, each reporting its result
 * through an OnRedeemCallback.
 */
package com.braraNia.ui.redeem;

public interface IRedeemInteractor {
    void fetchRedeemDetails(RedeemInteractor.OnRedeemCallback callback);
    void redeem(String token,String bankDetailsID, String moneyAmountToBeRedeemed,
                RedeemInteractor.OnRedeemCallback redeemCallback);
}
