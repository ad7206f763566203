/*
 * Connects ChooseCarActivity's annotated view fields to the views found by id under a root view,
 * and sends taps on the confirm layout to doSearchAgain. The constructor fills the fields, and
 * unbind undoes this by nulling each one and detaching the click listener.
 */
package com.braraNia.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.common.LoadingLayout;

public class ChooseCarActivity_ViewBinding implements Unbinder {
  private ChooseCarActivity target;

  private View confirmView;

  @UiThread
  public ChooseCarActivity_ViewBinding(ChooseCarActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarActivity_ViewBinding(final ChooseCarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is absent or the view
    // has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_car_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mFetchingDataLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mFetchingDataLayout'", LoadingLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_car_owners_empty, "field 'noDataLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.llayout_Confirm, "field 'llayout_Confirm' and method 'doSearchAgain'");
    target.llayout_Confirm = Utils.castView(view, R.id.llayout_Confirm, "field 'llayout_Confirm'", LinearLayout.class);
    // Kept so that unbind can remove this view's click listener.
    confirmView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls doSearchAgain
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doSearchAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarActivity target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFetchingDataLayout = null;
    target.noDataLayout = null;
    target.llayout_Confirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
