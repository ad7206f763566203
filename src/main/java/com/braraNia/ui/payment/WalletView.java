/*
 * Callbacks the wallet presenter uses to show balances as text with a currency, and errors as a
 * code and message.
 */
package com.braraNia.ui.payment;

import com.braraNia.mvp.presenter.UIView;

public interface WalletView extends UIView {
    void onError(int code, String error);

    void showAvailableCash(String cash, String currency);
    void showAvailableCredits(String credits, String currency);
}
