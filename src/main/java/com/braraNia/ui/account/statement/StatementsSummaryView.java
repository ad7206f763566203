/*
 * Callbacks a statements screen implements to receive loaded transaction history, recharge payment
 * history or an error message to display.
 */
package com.braraNia.ui.account.statement;

import com.braraNia.backend.model.PaymentHistory;
import com.braraNia.backend.model.TransactionHistory;
import com.braraNia.mvp.presenter.UIView;

import java.util.List;

public interface StatementsSummaryView extends UIView {

    void showTransactionData(List<TransactionHistory> data);

    void showRechargeData(List<PaymentHistory> data);

    void onError(String message);
}
