/*
 * Connects a bank row's view holder to the views inside its row and sends taps on the delete
 * button to the holder's deleteBankOnclick. The constructor fills the holder's four view fields
 * and attaches the click listener. unbind later clears those fields, removes the listener and
 * drops the target, so the binding can be unbound only once.
 */
package com.braraNia.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class BankRecyclerViewAdapter$BankItemViewHolder_ViewBinding implements Unbinder {
  private BankRecyclerViewAdapter.BankItemViewHolder target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View deleteBankView;

  @UiThread
  public BankRecyclerViewAdapter$BankItemViewHolder_ViewBinding(
      final BankRecyclerViewAdapter.BankItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.layout_account_number = Utils.findRequiredViewAsType(source, R.id.layout_account_number, "field 'layout_account_number'", LinearLayout.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
    target.mBankAccNo = Utils.findRequiredViewAsType(source, R.id.bank_acc_no, "field 'mBankAccNo'", TextView.class);
    target.mIfscNo = Utils.findRequiredViewAsType(source, R.id.ifsc_no, "field 'mIfscNo'", TextView.class);
    // Only the delete button is looked up as a plain View, because it needs a listener rather than
    // a typed field.
    view = Utils.findRequiredView(source, R.id.delete_bank, "method 'deleteBankOnclick'");
    deleteBankView = view;
    // The debouncing listener stops rapid repeat taps from calling deleteBankOnclick more than
    // once for the same burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteBankOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankRecyclerViewAdapter.BankItemViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_account_number = null;
    target.mBankName = null;
    target.mBankAccNo = null;
    target.mIfscNo = null;

    deleteBankView.setOnClickListener(null);
    deleteBankView = null;
  }
}
