/*
 * Callbacks the presenter uses to report success, received bank details and failures to the
 * screen.
 */
package com.braraNia.ui.extras.lr;

import com.braraNia.backend.model.BankDetail;
import com.braraNia.mvp.presenter.UIView;

import java.util.List;

public interface LrRedeemView extends UIView {

    void showCompletion();

    void onBankDetailsReceived(List<BankDetail> bankDetails);

    void showOnError();
}
