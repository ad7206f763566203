/*
 * Generated ButterKnife binding that looks up each view of a driver result row in the inflated
 * layout, stores it on the DriverVH holder, and attaches debounced click listeners that call the
 * holder's handler methods. The constructor does all lookups and wiring at once. unbind reverses
 * it by nulling the holder's view fields and detaching every listener. unbind may run only once
 * per binding.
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

/**
 * Holds the target holder and the clickable views so that unbind can later clear the fields and
 * remove the listeners it added.
 */
public class ChooseCarMapAdapter$DriverVH_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here is how a second unbind call is
   * detected.
   */
  private ChooseCarMapAdapter.DriverVH target;

  /**
   * Kept only so unbind can detach its click listener; the other clickable views below are stored
   * for the same reason.
   */
  private View rideRequestButtonView;

  private View driverImgView;

  private View layoutDriveInfoView;

  private View rideRequestView;

  private View chatView;

  @UiThread
  public ChooseCarMapAdapter$DriverVH_ViewBinding(final ChooseCarMapAdapter.DriverVH target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so every required field below
    // is guaranteed non-null after construction.
    view = Utils.findRequiredView(source, R.id.rideRequestButton, "field 'rideRequestButton'");
    target.rideRequestButton = Utils.castView(view, R.id.rideRequestButton, "field 'rideRequestButton'", Button.class);
    rideRequestButtonView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a fast double tap runs requestRide only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestRide();
      }
    });
    // The only optional lookup: if the layout has no choose_car_datetime view, timeStampTv is left
    // null instead of throwing.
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
    view = Utils.findRequiredView(source, R.id.layout_driveinfo, "field 'layoutDriveInfo'");
    target.layoutDriveInfo = Utils.castView(view, R.id.layout_driveinfo, "field 'layoutDriveInfo'", ConstraintLayout.class);
    layoutDriveInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateMapView();
      }
    });
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.action_container, "field 'actionContainer'", ConstraintLayout.class);
    // A second clickable view that routes to the same requestRide handler as rideRequestButton, so
    // either control starts a request.
    view = Utils.findRequiredView(source, R.id.rideRequest, "field 'rideRequest'");
    target.rideRequest = Utils.castView(view, R.id.rideRequest, "field 'rideRequest'", ImageView.class);
    rideRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestRide();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", ImageView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatWithCarOwner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarMapAdapter.DriverVH target = this.target;
    // Calling unbind twice fails fast here rather than dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, the binding is already
    // marked as cleared.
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
    target.verificationIcon = null;
    target.layoutDriveInfo = null;
    target.actionContainer = null;
    target.rideRequest = null;
    target.chat = null;

    // Listeners are removed so the views stop holding references to the holder once it is unbound.
    rideRequestButtonView.setOnClickListener(null);
    rideRequestButtonView = null;
    driverImgView.setOnClickListener(null);
    driverImgView = null;
    layoutDriveInfoView.setOnClickListener(null);
    layoutDriveInfoView = null;
    rideRequestView.setOnClickListener(null);
    rideRequestView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
