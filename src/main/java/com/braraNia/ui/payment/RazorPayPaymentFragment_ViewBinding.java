/*
 * ButterKnife binding that puts the fragment's loading_layout view into mLoadingLayout and clears
 * it again on unbind.
 */
package com.braraNia.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.common.LoadingLayout;

public class RazorPayPaymentFragment_ViewBinding implements Unbinder {
  private RazorPayPaymentFragment target;

  @UiThread
  public RazorPayPaymentFragment_ViewBinding(RazorPayPaymentFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks loading_layout or the view is not a LoadingLayout.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RazorPayPaymentFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
  }
}
