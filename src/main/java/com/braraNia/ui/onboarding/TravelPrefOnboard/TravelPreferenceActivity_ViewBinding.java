/*
 * Binds TravelPreferenceActivity's two bottom-sheet layouts, its route map and its route title
 * button. It also forwards checked changes of the co-rider switch to onUserModeChanged. The
 * one-argument constructor uses the window decor view as the search root. unbind nulls every bound
 * field, removes the switch listener, and throws if the bindings were already cleared.
 */
package com.braraNia.ui.onboarding.TravelPrefOnboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.braraNia.R;

public class TravelPreferenceActivity_ViewBinding implements Unbinder {
  private TravelPreferenceActivity target;

  private View coRiderSwitchView;

  @UiThread
  public TravelPreferenceActivity_ViewBinding(TravelPreferenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelPreferenceActivity_ViewBinding(final TravelPreferenceActivity target,
      View source) {
    this.target = target;

    View view;
    target.bottomSheetCl = Utils.findRequiredViewAsType(source, R.id.mode_bottom_sheet, "field 'bottomSheetCl'", ConstraintLayout.class);
    target.bottomSheetC2 = Utils.findRequiredViewAsType(source, R.id.route_bottom_sheet, "field 'bottomSheetC2'", ConstraintLayout.class);
    target.homeOfficeRouteMap = Utils.findRequiredViewAsType(source, R.id.home_office_route_map, "field 'homeOfficeRouteMap'", MapView.class);
    target.btnRouteTitle = Utils.findRequiredViewAsType(source, R.id.btnRouteTitle, "field 'btnRouteTitle'", Button.class);
    // The switch view is kept in its own field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.co_rider_switch, "method 'onUserModeChanged'");
    coRiderSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // onUserModeChanged gets only the button cast to Switch, not the isChecked value. A view
        // of any other type makes castParam throw.
        target.onUserModeChanged(Utils.castParam(button, "onCheckedChanged", 0, "onUserModeChanged", 0, Switch.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelPreferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetCl = null;
    target.bottomSheetC2 = null;
    target.homeOfficeRouteMap = null;
    target.btnRouteTitle = null;

    ((CompoundButton) coRiderSwitchView).setOnCheckedChangeListener(null);
    coRiderSwitchView = null;
  }
}
