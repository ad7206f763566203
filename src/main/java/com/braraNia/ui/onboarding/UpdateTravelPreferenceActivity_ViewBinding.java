/*
 * Binds three views of UpdateTravelPreferenceActivity into its fields and routes check changes on
 * the co-rider switch to onUserModeChanged, then undoes both in unbind. The switch itself is not
 * stored on the activity, so the private coRiderSwitch reference here is what lets unbind detach
 * its listener.
 */
package com.braraNia.ui.onboarding;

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

public class UpdateTravelPreferenceActivity_ViewBinding implements Unbinder {
  private UpdateTravelPreferenceActivity target;

  private View coRiderSwitch;

  @UiThread
  public UpdateTravelPreferenceActivity_ViewBinding(UpdateTravelPreferenceActivity target) {
    // Searches the decor view, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateTravelPreferenceActivity_ViewBinding(final UpdateTravelPreferenceActivity target,
      View source) {
    this.target = target;

    View view;
    target.bottomSheetC2 = Utils.findRequiredViewAsType(source, R.id.route_bottom_sheet, "field 'bottomSheetC2'", ConstraintLayout.class);
    target.homeOfficeRouteMap = Utils.findRequiredViewAsType(source, R.id.home_office_route_map, "field 'homeOfficeRouteMap'", MapView.class);
    target.btnRouteTitle = Utils.findRequiredViewAsType(source, R.id.btnRouteTitle, "field 'btnRouteTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.co_rider_switch, "method 'onUserModeChanged'");
    coRiderSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onUserModeChanged(Utils.<Switch>castParam(buttonView, "onCheckedChanged", 0, "onUserModeChanged", 0, Switch.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTravelPreferenceActivity target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetC2 = null;
    target.homeOfficeRouteMap = null;
    target.btnRouteTitle = null;

    ((CompoundButton) coRiderSwitch).setOnCheckedChangeListener(null);
    coRiderSwitch = null;
  }
}
