/*
 * Connects WithdrawFragment's fields and handlers to the inflated layout, and undoes that in
 * unbind. The constructor finds each required view by id and assigns it to the fragment field. It
 * also attaches a text watcher and a click listener that call the fragment's handlers. It keeps
 * its own references to those views and listeners so unbind can detach them.
 */
package com.braraNia.ui.redeem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.common.LoadingLayout;

public class WithdrawFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private WithdrawFragment target;

  private View amountEditView;
  private TextWatcher amountTextWatcher;
  private View withdrawButtonView;

  @UiThread
  public WithdrawFragment_ViewBinding(final WithdrawFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // includes the quoted field description.
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.redeem_balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mAmountTextLayout = Utils.findRequiredViewAsType(source, R.id.redeem_amount_tip, "field 'mAmountTextLayout'", TextInputLayout.class);
    target.mBankList = Utils.findRequiredViewAsType(source, R.id.list_of_banks, "field 'mBankList'", ListView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.redeem_amount_et, "field 'mAmountEnteredEt' and method 'onTextChanged'");
    target.mAmountEnteredEt = Utils.castView(view, R.id.redeem_amount_et, "field 'mAmountEnteredEt'", EditText.class);
    amountEditView = view;
    // Only onTextChanged is forwarded, once per edit, so typing clears the amount error.
    amountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    target.progress = Utils.findRequiredViewAsType(source, R.id.banks_progress, "field 'progress'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.withdraw_money_btn, "field 'mWithDrawButton' and method 'withDrawMoneyBtnClicked'");
    target.mWithDrawButton = Utils.castView(view, R.id.withdraw_money_btn, "field 'mWithDrawButton'", Button.class);
    withdrawButtonView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a double tap
    // sends one redeem request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withDrawMoneyBtnClicked();
      }
    });
    target.withdrawPolicyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_policy_texttv, "field 'withdrawPolicyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners removed so the views no longer hold references to the
    // fragment after teardown.
    target.mBalanceTv = null;
    target.mAmountTextLayout = null;
    target.mBankList = null;
    target.mContainer = null;
    target.mAmountEnteredEt = null;
    target.progress = null;
    target.mWithDrawButton = null;
    target.withdrawPolicyTv = null;

    ((TextView) amountEditView).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    amountEditView = null;
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
  }
}
