/*
 * Connects PlacesSearchBottomSheetManager to its layout. The constructor looks up the spinner and
 * the failure layout by id, assigns them to the target's fields and wires the OK button to
 * onOkPress; unbind reverses all of it.
 */
package com.braraNia.ui.search.placesearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.widgets.CircularProgressView;

public class PlacesSearchBottomSheetManager_ViewBinding implements Unbinder {
  private PlacesSearchBottomSheetManager target;

  private View okDoneView;

  @UiThread
  public PlacesSearchBottomSheetManager_ViewBinding(final PlacesSearchBottomSheetManager target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change surfaces at bind time.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_progress, "field 'progressView'", CircularProgressView.class);
    target.mFailLayout = Utils.findRequiredViewAsType(source, R.id.btmsheet_fail_layout, "field 'mFailLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_sheet_okdone, "method 'onOkPress'");
    okDoneView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkPress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlacesSearchBottomSheetManager target = this.target;
    // A second unbind throws rather than silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.mFailLayout = null;

    okDoneView.setOnClickListener(null);
    okDoneView = null;
  }
}
