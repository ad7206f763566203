/*
 * Wires the mode-choice buttons of the bottom sheet to HomeBottomSheetManager's carOwnerMode and
 * riderMode. HomeBottomSheetManager invokes it through ButterKnife.bind. No fields of the manager
 * are set. unbind detaches both listeners and may run only once.
 */
package com.braraNia.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class HomeBottomSheetManager_ViewBinding implements Unbinder {
  private HomeBottomSheetManager target;

  /**
   * Kept so unbind can detach the listener on btn_co_mode.
   */
  private View viewCoMode;

  private View viewRiderMode;

  /**
   * target is not final and not captured; the listeners read the field. After unbind, a click
   * already queued would find it null.
   */
  @UiThread
  public HomeBottomSheetManager_ViewBinding(HomeBottomSheetManager target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout passed to the manager lacks btn_co_mode.
    view = Utils.findRequiredView(source, R.id.btn_co_mode, "method 'carOwnerMode'");
    viewCoMode = view;
    // Debounced so a rapid double tap does not post two delayed callbacks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carOwnerMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rider_mode, "method 'riderMode'");
    viewRiderMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.riderMode();
      }
    });
  }

  /**
   * Nulls target first, then clears both listeners; a repeated call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCoMode.setOnClickListener(null);
    viewCoMode = null;
    viewRiderMode.setOnClickListener(null);
    viewRiderMode = null;
  }
}
