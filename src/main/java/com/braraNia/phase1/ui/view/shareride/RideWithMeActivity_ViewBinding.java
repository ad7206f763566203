/*
 * Binds the ride-offer screen's views to the fields of a RideWithMeActivity and links two taps to
 * its methods, then undoes both in unbind. The constructor looks up each view by id under one root
 * view and casts it to the field's type. Required lookups throw when the id is missing, while the
 * two optional ones leave their field null. The views that carry click listeners are also kept
 * here so that unbind can detach them. A second unbind call throws.
 */
package com.braraNia.phase1.ui.view.shareride;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class RideWithMeActivity_ViewBinding implements Unbinder {
  private RideWithMeActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the request button.
   */
  private View viewRideRequestButton;

  /**
   * Kept only so unbind can remove the click listener set on the driver image.
   */
  private View viewDriverImg;

  @UiThread
  public RideWithMeActivity_ViewBinding(RideWithMeActivity target) {
    // Searches the window's whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideWithMeActivity_ViewBinding(final RideWithMeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rideRequestButton, "field 'rideRequestButton'");
    target.rideRequestButton = Utils.castView(view, R.id.rideRequestButton, "field 'rideRequestButton'", Button.class);
    viewRideRequestButton = view;
    // The debouncing listener drops a tap that arrives before the previous one is handled, so a
    // double tap does not call requestRide twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestRide();
      }
    });
    // Optional lookup: timeStampTv is null when the layout lacks this id, so activity code must
    // check it before use.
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
    viewDriverImg = view;
    // Tapping the driver image opens the driver profile through viewDriverProfile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewDriverProfile();
      }
    });
    // Optional as well: chat stays null when the id is absent.
    target.chat = Utils.findOptionalViewAsType(source, R.id.chat, "field 'chat'", ImageView.class);
    target.verificationIcon = Utils.findRequiredViewAsType(source, R.id.verified, "field 'verificationIcon'", ImageView.class);
    target.cardview_item = Utils.findRequiredViewAsType(source, R.id.cardview_item, "field 'cardview_item'", CardView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", ConstraintLayout.class);
    target.uhohtitle = Utils.findRequiredViewAsType(source, R.id.uhohtitle, "field 'uhohtitle'", TextView.class);
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.action_container, "field 'actionContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RideWithMeActivity target = this.target;
    // Clearing target first makes any later call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.chat = null;
    target.verificationIcon = null;
    target.cardview_item = null;
    target.layout_error = null;
    target.uhohtitle = null;
    target.actionContainer = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // it after unbind.
    viewRideRequestButton.setOnClickListener(null);
    viewRideRequestButton = null;
    viewDriverImg.setOnClickListener(null);
    viewDriverImg = null;
  }
}
