/*
 * Connects StripePaymentFragment's view fields to the views in its layout and clears them again.
 * The constructor looks up each id in the given root view and fails if a view is missing or has
 * another type. unbind sets the same fields to null and drops the target, so a second call throws.
 */
package com.braraNia.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.common.LoadingLayout;

public class StripePaymentFragment_ViewBinding implements Unbinder {
  private StripePaymentFragment target;

  @UiThread public StripePaymentFragment_ViewBinding(StripePaymentFragment target, View source) {
    this.target = target;

    target.mHolderNameTv = Utils.findRequiredViewAsType(source, R.id.payment_cc_holdername, "field 'mHolderNameTv'", TextView.class);
    target.mCardNumberTv = Utils.findRequiredViewAsType(source, R.id.payment_cc_number, "field 'mCardNumberTv'", TextView.class);
    target.mCardExpDateTv = Utils.findRequiredViewAsType(source, R.id.payment_cc_expdate, "field 'mCardExpDateTv'", TextView.class);
    target.mCardCvvTv = Utils.findRequiredViewAsType(source, R.id.payment_cc_cvv, "field 'mCardCvvTv'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.payment_loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    // cover is used only as a plain View, so no type check is made.
    target.cover = Utils.findRequiredView(source, R.id.payment_cover, "field 'cover'");
    target.paymentAmountTv = Utils.findRequiredViewAsType(source, R.id.payment_amount, "field 'paymentAmountTv'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.stripe_container, "field 'mContainer'", CoordinatorLayout.class);
  }

  @Override @CallSuper public void unbind() {
    StripePaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mHolderNameTv = null;
    target.mCardNumberTv = null;
    target.mCardExpDateTv = null;
    target.mCardCvvTv = null;
    target.mLoadingLayout = null;
    target.cover = null;
    target.paymentAmountTv = null;
    target.mContainer = null;
  }
}
