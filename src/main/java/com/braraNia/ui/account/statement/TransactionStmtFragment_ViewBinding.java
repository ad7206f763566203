/*
 * Binds TransactionStmtFragment's four view fields to the views with matching ids under a source
 * view, and unbind clears them again. Each lookup is required, so a layout lacking one of these
 * ids fails at bind time with a message naming the field. unbind may run once; a second call
 * throws IllegalStateException because the target reference has already been cleared.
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

public class TransactionStmtFragment_ViewBinding implements Unbinder {
  private TransactionStmtFragment target;

  @UiThread
  public TransactionStmtFragment_ViewBinding(TransactionStmtFragment target, View source) {
    this.target = target;

    target.mTransactionRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_list, "field 'mTransactionRecyclerView'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.statement_nodata, "field 'mNoDataLayout'", FrameLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.recharge_eror, "field 'mErrorLayout'", ErrorLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionStmtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.mTransactionRecyclerView = null;
    target.mNoDataLayout = null;
    target.mErrorLayout = null;
    target.mLoadingLayout = null;
  }
}
