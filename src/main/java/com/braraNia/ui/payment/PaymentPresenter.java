/*
 * Extends the wallet presenter with a reference-id fetch and a payment confirmation, each taking a
 * payment type string.
 */
package com.braraNia.ui.payment;

public interface PaymentPresenter  extends WalletPresenter {

  void fetchReferenceId(String paymentType, String firstName);
  void confirmPayment(String paymentType, String referenceId, String transactionId, String paymentToken);

  enum PAYMENT_TYPES {
    RAZOR,
    STRIPE

  }
}
