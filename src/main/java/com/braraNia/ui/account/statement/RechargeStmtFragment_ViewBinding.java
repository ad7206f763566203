/*
 * Connects RechargeStmtFragment's four view fields to views found by id under the given root, and
 * clears them again on unbind. Every lookup is required, so a layout missing one of these ids
 * fails at bind time rather than leaving a field null; the text passed with each lookup names the
 * field in that failure's message.
 */
package com.braraNia.ui.account.statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.common.ErrorLayout;
import com.braraNia.ui.common.LoadingLayout;

public class RechargeStmtFragment_ViewBinding implements Unbinder {
  private RechargeStmtFragment target;

  @UiThread
  public RechargeStmtFragment_ViewBinding(RechargeStmtFragment target, View source) {
    this.target = target;

    target.mRechargeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_list, "field 'mRechargeRecyclerView'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.statement_nodata, "field 'mNoDataLayout'", FrameLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.recharge_eror, "field 'mErrorLayout'", ErrorLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeStmtFragment target = this.target;
    // A binding can be released only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views so they are not kept after
    // unbind.
    target.mRechargeRecyclerView = null;
    target.mNoDataLayout = null;
    target.mErrorLayout = null;
    target.mLoadingLayout = null;
  }
}
