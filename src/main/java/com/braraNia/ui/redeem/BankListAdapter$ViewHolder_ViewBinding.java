/*
 * Binds a bank list row's holder to its views. The constructor looks up the bank name text, the
 * account number text and the radio button in the row view, and stores them in the holder's
 * fields. unbind clears those fields and may run only once.
 */
package com.braraNia.ui.redeem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class BankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankListAdapter.ViewHolder target;

  @UiThread
  public BankListAdapter$ViewHolder_ViewBinding(BankListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'bankNameTv'", TextView.class);
    target.bankAccNumber = Utils.findRequiredViewAsType(source, R.id.acc_no, "field 'bankAccNumber'", TextView.class);
    target.mRadioBtn = Utils.findRequiredViewAsType(source, R.id.radio_bank, "field 'mRadioBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call throws at the check above.
    this.target = null;

    target.bankNameTv = null;
    target.bankAccNumber = null;
    target.mRadioBtn = null;
  }
}
