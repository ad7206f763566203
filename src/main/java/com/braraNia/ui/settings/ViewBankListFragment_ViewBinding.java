/*
 * Fills the fragment's bank list RecyclerView and its loading layout with the views found by id in
 * the given source view, and sets both back to null on unbind. A missing view fails the lookup at
 * once. Calling unbind a second time throws because the target was already cleared.
 */
package com.braraNia.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.common.LoadingLayout;

public class ViewBankListFragment_ViewBinding implements Unbinder {
  private ViewBankListFragment target;

  @UiThread
  public ViewBankListFragment_ViewBinding(ViewBankListFragment target, View source) {
    this.target = target;

    target.mListOfBanks = Utils.findRequiredViewAsType(source, R.id.list_of_banks, "field 'mListOfBanks'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewBankListFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListOfBanks = null;
    target.loadingLayout = null;
  }
}
