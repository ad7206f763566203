/*
 * Wires the no-bank-account fragment's add-account button to its click method. The constructor
 * finds the required view and sets a listener that calls onBackAccountBtnClick. unbind removes
 * that listener and drops both references, and a second unbind throws because the target is
 * already null.
 */
package com.braraNia.ui.redeem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class NoBankAccountFragment_ViewBinding implements Unbinder {
  private NoBankAccountFragment target;

  private View addBankAccountView;

  @UiThread
  public NoBankAccountFragment_ViewBinding(final NoBankAccountFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.redeem_add_bank_account, "method 'onBackAccountBtnClick'");
    addBankAccountView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is
    // processed, so a quick double tap does not open settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackAccountBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops a late click from calling into a fragment that has been unbound.
    addBankAccountView.setOnClickListener(null);
    addBankAccountView = null;
  }
}
