/*
 * Wires a DriverVH row to its views and click handlers. The constructor looks up each view by id
 * in the row's root, casts it to the field's type and stores it on the holder. It also attaches
 * debounced click listeners that forward to requestRide, viewDriverProfile and switchToMapView,
 * and keeps those three clicked views in fields so unbind can detach their listeners later. unbind
 * clears the holder's fields and listeners and works once; a second call throws
 * IllegalStateException.
 */
package com.braraNia.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ChooseCarListAdapter$DriverVH_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private ChooseCarListAdapter.DriverVH target;

  /**
   * Views that carry click listeners are kept here so unbind can remove those listeners after the
   * holder's own fields have been cleared.
   */
  private View rideRequestButtonView;

  private View driverImgView;

  private View layoutDriveInfoView;

  @UiThread
  public ChooseCarListAdapter$DriverVH_ViewBinding(final ChooseCarListAdapter.DriverVH target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent from the row, so a layout without the button
    // breaks construction instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rideRequestButton, "field 'rideRequestButton'");
    target.rideRequestButton = Utils.castView(view, R.id.rideRequestButton, "field 'rideRequestButton'", Button.class);
    rideRequestButtonView = view;
    // The debouncing listener drops a tap that arrives right after an earlier one, so quick
    // repeated taps reach requestRide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestRide();
      }
    });
    // Only the date-time view is optional: if the row lacks choose_car_datetime the field stays
    // null instead of failing, matching the @Nullable field on the holder.
    target.timeStampTv = Utils.findOptionalViewAsType(source, R.id.choose_car_datetime, "field 'timeStampTv'", TextView.class);
    target.srcTv = Utils.findRequiredViewAsType(source, R.id.src_secondary_address, "field 'srcTv'", TextView.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driverList_driverName, "field 'driverName'", TextView.class);
    target.ride_date = Utils.findRequiredViewAsType(source, R.id.ride_date, "field 'ride_date'", TextView.class);
    target.driver_company = Utils.findRequiredViewAsType(source, R.id.driver_company, "field 'driver_company'", TextView.class);
    target.seatPrice = Utils.findRequiredViewAsType(source, R.id.seatPrice, "field 'seatPrice'", TextView.class);
    target.destTv = Utils.findRequiredViewAsType(source, R.id.dest_secondary_address, "field 'destTv'", TextView.class);
    target.currencySymbol = Utils.findRequiredViewAsType(source, R.id.currencySymbol, "field 'currencySymbol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.driverList_driverImg, "field 'driverImg'");
    target.driverImg = Utils.castView(view, R.id.driverList_driverImg, "field 'driverImg'", ImageView.class);
    driverImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewDriverProfile();
      }
    });
    target.verificationIcon = Utils.findRequiredViewAsType(source, R.id.verified, "field 'verificationIcon'", ImageView.class);
    // A tap anywhere in the drive-info block opens the map view for this row.
    view = Utils.findRequiredView(source, R.id.layout_driveinfo, "field 'layoutDriveInfo'");
    target.layoutDriveInfo = Utils.castView(view, R.id.layout_driveinfo, "field 'layoutDriveInfo'", ConstraintLayout.class);
    layoutDriveInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchToMapView();
      }
    });
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.action_container, "field 'actionContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarListAdapter.DriverVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    // Drops the holder's view references so the holder no longer points at this row's views.
    target.rideRequestButton = null;
    target.timeStampTv = null;
    target.srcTv = null;
    target.driverName = null;
    target.ride_date = null;
    target.driver_company = null;
    target.seatPrice = null;
    target.destTv = null;
    target.currencySymbol = null;
    target.driverImg = null;
    target.verificationIcon = null;
    target.layoutDriveInfo = null;
    target.actionContainer = null;

    // Listener removal has to use the stored views, because the holder fields were just set to
    // null.
    rideRequestButtonView.setOnClickListener(null);
    rideRequestButtonView = null;
    driverImgView.setOnClickListener(null);
    driverImgView = null;
    layoutDriveInfoView.setOnClickListener(null);
    layoutDriveInfoView = null;
  }
}
