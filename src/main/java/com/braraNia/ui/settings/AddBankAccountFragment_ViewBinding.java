/*
 * Connects AddBankAccountFragment to its layout. The constructor fills each bound field from the
 * source view, wires the save button to saveBankBtnClick and, when the layout has one, the retry
 * button to retry. unbind nulls the fields and detaches the click listeners. Required views throw
 * when absent, while the error text and the retry button may be missing.
 */
package com.braraNia.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class AddBankAccountFragment_ViewBinding implements Unbinder {
  private AddBankAccountFragment target;

  private View saveBankView;

  private View retryView;

  @UiThread
  public AddBankAccountFragment_ViewBinding(final AddBankAccountFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails during binding rather than at first use.
    target.accHolderNameEt = Utils.findRequiredViewAsType(source, R.id.account_holder_name_et, "field 'accHolderNameEt'", EditText.class);
    target.accNumberEt = Utils.findRequiredViewAsType(source, R.id.account_number_et, "field 'accNumberEt'", EditText.class);
    target.accIfscNumberEt = Utils.findRequiredViewAsType(source, R.id.account_ifsc_et, "field 'accIfscNumberEt'", EditText.class);
    target.bankNameEt = Utils.findRequiredViewAsType(source, R.id.account_bankname_et, "field 'bankNameEt'", EditText.class);
    target.accTypeRadioGrp = Utils.findRequiredViewAsType(source, R.id.acc_type_radio_grp, "field 'accTypeRadioGrp'", RadioGroup.class);
    // Optional lookup: mErrorMsgTv is null when the layout has no error_message view, which
    // matches its @Nullable field.
    target.mErrorMsgTv = Utils.findOptionalViewAsType(source, R.id.error_message, "field 'mErrorMsgTv'", TextView.class);
    target.mAccHolderInputLayout = Utils.findRequiredViewAsType(source, R.id.account_holder_name_layout, "field 'mAccHolderInputLayout'", TextInputLayout.class);
    target.mAccNumberLayout = Utils.findRequiredViewAsType(source, R.id.account_number_layout, "field 'mAccNumberLayout'", TextInputLayout.class);
    target.mIfscCodeLayout = Utils.findRequiredViewAsType(source, R.id.account_ifsc_layout, "field 'mIfscCodeLayout'", TextInputLayout.class);
    target.mBankLayout = Utils.findRequiredViewAsType(source, R.id.bank_name_layout, "field 'mBankLayout'", TextInputLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_bank, "method 'saveBankBtnClick'");
    saveBankView = view;
    // The debouncing listener drops a tap that lands before the previous click has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveBankBtnClick();
      }
    });
    // Uses plain findViewById rather than a required lookup because retry is @Optional; retryView
    // stays null when the button is absent.
    view = source.findViewById(R.id.retry_operation_btn);
    if (view != null) {
      retryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.retry();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankAccountFragment target = this.target;
    // A second unbind throws, so double unbinding does not pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accHolderNameEt = null;
    target.accNumberEt = null;
    target.accIfscNumberEt = null;
    target.bankNameEt = null;
    target.accTypeRadioGrp = null;
    target.mErrorMsgTv = null;
    target.mAccHolderInputLayout = null;
    target.mAccNumberLayout = null;
    target.mIfscCodeLayout = null;
    target.mBankLayout = null;
    target.title = null;

    saveBankView.setOnClickListener(null);
    saveBankView = null;
    // This null check mirrors the optional binding: retryView was set only when the button
    // existed.
    if (retryView != null) {
      retryView.setOnClickListener(null);
      retryView = null;
    }
  }
}
