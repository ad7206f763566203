/*
 * Connects the route bottom sheet's close and map-edit views to TPRouteBottomSheetManager. The
 * constructor looks up both views under the given root and sends their clicks to
 * closeRouteBottomSheet and editMapRoute. unbind detaches both listeners and drops every
 * reference, and a second call to it throws.
 */
package com.braraNia.ui.onboarding.TravelPrefOnboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class TPRouteBottomSheetManager_ViewBinding implements Unbinder {
  private TPRouteBottomSheetManager target;

  private View closeView;

  private View mapEditView;

  @UiThread
  public TPRouteBottomSheetManager_ViewBinding(TPRouteBottomSheetManager target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_route_bottomsheet_close, "method 'closeRouteBottomSheet'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeRouteBottomSheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_edit, "method 'editMapRoute'");
    mapEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editMapRoute();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeated unbind fail at once instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    mapEditView.setOnClickListener(null);
    mapEditView = null;
  }
}
