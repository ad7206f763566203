/*
 * Generated ButterKnife binding for the loading row that stores its required FrameLayout on the
 * LoadingVH holder. unbind nulls that field and may be called only once.
 */
package com.braraNia.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ChooseCarMapAdapter$LoadingVH_ViewBinding implements Unbinder {
  private ChooseCarMapAdapter.LoadingVH target;

  @UiThread
  public ChooseCarMapAdapter$LoadingVH_ViewBinding(ChooseCarMapAdapter.LoadingVH target,
      View source) {
    this.target = target;

    // Throws if choose_car_loading_fl is missing from the loading row layout.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.choose_car_loading_fl, "field 'mainLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarMapAdapter.LoadingVH target = this.target;
    // A null target means unbind already ran, so a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
  }
}
