/*
 * Callbacks for reporting an error, payment completion and a fetched reference id.
 */
package com.braraNia.ui.payment;

import com.braraNia.mvp.presenter.UIView;

public interface PaymentView extends UIView {

  void onError(int code, String message);
  void onPaymentProcessComplete();
  void onReferenceIdFetched(String referenceId);
}
