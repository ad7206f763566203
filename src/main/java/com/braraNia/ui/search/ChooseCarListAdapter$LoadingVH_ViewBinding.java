/*
 * Binds the loading row's FrameLayout into LoadingVH.mainLayout, failing at construction if the
 * row lacks choose_car_loading_fl; unbind nulls the field and throws if the binding was already
 * cleared.
 */
package com.braraNia.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ChooseCarListAdapter$LoadingVH_ViewBinding implements Unbinder {
  private ChooseCarListAdapter.LoadingVH target;

  @UiThread
  public ChooseCarListAdapter$LoadingVH_ViewBinding(ChooseCarListAdapter.LoadingVH target,
      View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.choose_car_loading_fl, "field 'mainLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarListAdapter.LoadingVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.mainLayout = null;
  }
}
