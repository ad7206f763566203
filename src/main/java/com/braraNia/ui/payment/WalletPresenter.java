/*
 * Presenter contract for the wallet screen: one request to load the wallet.
 */
package com.braraNia.ui.payment;

import com.braraNia.mvp.presenter.Presenter;

public interface WalletPresenter extends Presenter {
    void fetchWallet();
}
