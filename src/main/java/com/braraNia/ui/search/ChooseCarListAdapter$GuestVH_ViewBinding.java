/*
 * Binds a GuestVH row. Required views are looked up and cast into the holder's fields, while
 * seats_left, vehicle_image and driverList_driverImg_guest are optional and stay null when the row
 * lacks them. The login button is optional too; when present it gets a debounced listener that
 * calls loginToRequest, and the view is kept so unbind can remove the listener. unbind clears
 * every field once and throws if called again.
 */
package com.braraNia.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ChooseCarListAdapter$GuestVH_ViewBinding implements Unbinder {
  private ChooseCarListAdapter.GuestVH target;

  private View loginToRequestView;

  @UiThread
  public ChooseCarListAdapter$GuestVH_ViewBinding(final ChooseCarListAdapter.GuestVH target,
      View source) {
    this.target = target;

    View view;
    target.srcTv = Utils.findRequiredViewAsType(source, R.id.src_secondary_address, "field 'srcTv'", TextView.class);
    target.seatsLeft = Utils.findOptionalViewAsType(source, R.id.seats_left, "field 'seatsLeft'", TextView.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driverList_driverName, "field 'driverName'", TextView.class);
    target.seatPrice = Utils.findRequiredViewAsType(source, R.id.seatPrice, "field 'seatPrice'", TextView.class);
    target.destTv = Utils.findRequiredViewAsType(source, R.id.dest_secondary_address, "field 'destTv'", TextView.class);
    target.currencySymbol = Utils.findRequiredViewAsType(source, R.id.currencySymbol, "field 'currencySymbol'", TextView.class);
    target.vehicleImg = Utils.findOptionalViewAsType(source, R.id.vehicle_image, "field 'vehicleImg'", ImageView.class);
    target.driverImg = Utils.findOptionalViewAsType(source, R.id.driverList_driverImg_guest, "field 'driverImg'", ImageView.class);
    target.mDefaultImgView = Utils.findRequiredViewAsType(source, R.id.default_vehicle_imv, "field 'mDefaultImgView'", ImageView.class);
    // A plain findViewById instead of a required lookup: a missing button yields null and no
    // listener, so loginToRequestView may stay null for the life of this binding.
    view = source.findViewById(R.id.login_to_req_btn);
    if (view != null) {
      loginToRequestView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.loginToRequest();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarListAdapter.GuestVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind throw at the check above.
    this.target = null;

    target.srcTv = null;
    target.seatsLeft = null;
    target.driverName = null;
    target.seatPrice = null;
    target.destTv = null;
    target.currencySymbol = null;
    target.vehicleImg = null;
    target.driverImg = null;
    target.mDefaultImgView = null;

    // This null check mirrors the constructor, where the button might not have been found.
    if (loginToRequestView != null) {
      loginToRequestView.setOnClickListener(null);
      loginToRequestView = null;
    }
  }
}
