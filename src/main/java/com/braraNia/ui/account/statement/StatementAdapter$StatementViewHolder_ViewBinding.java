/*
 * Fills the five text fields of StatementAdapter.StatementViewHolder from a row view and clears
 * them on unbind. Only the transaction label lookup is required; the others are optional and leave
 * the field null when the id is absent. This lets one holder class serve row layouts that lack
 * some of these views, and the adapter touches only the fields that match its tab type.
 */
package com.braraNia.ui.account.statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class StatementAdapter$StatementViewHolder_ViewBinding implements Unbinder {
  private StatementAdapter.StatementViewHolder target;

  @UiThread
  public StatementAdapter$StatementViewHolder_ViewBinding(StatementAdapter.StatementViewHolder target,
      View source) {
    this.target = target;

    target.mTransactionTypeTv = Utils.findOptionalViewAsType(source, R.id.transaction_type_tv, "field 'mTransactionTypeTv'", TextView.class);
    target.mRechargeAmoutTV = Utils.findOptionalViewAsType(source, R.id.recharge_amount, "field 'mRechargeAmoutTV'", TextView.class);
    target.mIsSuccessTv = Utils.findOptionalViewAsType(source, R.id.textcompleted, "field 'mIsSuccessTv'", TextView.class);
    // Both tab types set this label, so every row layout must contain txn_lbl.
    target.mTxnLbl = Utils.findRequiredViewAsType(source, R.id.txn_lbl, "field 'mTxnLbl'", TextView.class);
    target.points = Utils.findOptionalViewAsType(source, R.id.points, "field 'points'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatementAdapter.StatementViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransactionTypeTv = null;
    target.mRechargeAmoutTV = null;
    target.mIsSuccessTv = null;
    target.mTxnLbl = null;
    target.points = null;
  }
}
