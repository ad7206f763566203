/*
 * Callbacks the presenter uses to push fetched figures, the raw details for redeeming, and error
 * message keys onto the screen.
 */
package com.braraNia.ui.extras.lr;

import com.braraNia.backend.model.LrDetails;
import com.braraNia.mvp.presenter.UIView;

public interface LrMainView extends UIView {

    public void showZifyCoins(int zifyCointCount);
    public void showRedeemableAmount(int amount);
    public void showCurrentrunning(double currentRunningKm);
    public void showKmsOffered(double offeredKms);
    public void showKmsShared(double sharedKms);
    public void setLrDetails(LrDetails lrDetails);
    public void showError(String Message);

}
