package com.braraNia.ui.account.statement;

/**
 * Interactor fetches the data about user transactions and recharge history
 * from the backend.
 */
public interface StatementsInteractor {

    /**
     * Method queries the backend for the user recharge history data
     */
    void fetchRechargeHistory();

    /**
     * Method queries the backend for the user transaction history data
     */
    void fetchTransactionHistory();
}
