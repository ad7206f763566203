/*
 * Binds one favourite row. It fills the holder's view fields from the item layout and wires four
 * clickable views to the holder's methods: ride request, chat, cancel and view route. Every click
 * goes through a debouncing listener, so quick repeated taps do not fire an action twice. The
 * clickable views are kept in fields so that unbind can detach their listeners after nulling the
 * holder's fields, and unbind may run only once.
 */
package com.braraNia.ui.favrouites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class FavouriteAdapter$FavroutiesVH_ViewBinding implements Unbinder {
  private FavouriteAdapter.FavroutiesVH target;

  /**
   * Kept only so unbind can detach its listener; the route view has no holder field of its own.
   */
  private View viewRouteView;

  private View rideRequestButtonView;

  private View chatView;

  private View cancelButtonView;

  @UiThread
  public FavouriteAdapter$FavroutiesVH_ViewBinding(final FavouriteAdapter.FavroutiesVH target,
      View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the method, because this one view feeds a field
    // and a click handler.
    view = Utils.findRequiredView(source, R.id.rideRequestButton, "field 'rideRequestButton' and method 'requestRide'");
    target.rideRequestButton = Utils.castView(view, R.id.rideRequestButton, "field 'rideRequestButton'", Button.class);
    rideRequestButtonView = view;
    // DebouncingOnClickListener drops taps that follow the first too closely, so one burst of
    // tapping sends one ride request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestRide();
      }
    });
    // Display-only views are looked up without listeners. Each lookup throws if the id is missing
    // or the view has another type.
    target.timeStampTv = Utils.findRequiredViewAsType(source, R.id.choose_car_date, "field 'timeStampTv'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.choose_car_time, "field 'timeTV'", TextView.class);
    target.srcTv = Utils.findRequiredViewAsType(source, R.id.src_secondary_address, "field 'srcTv'", TextView.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driverList_driverName, "field 'driverName'", TextView.class);
    target.seatPrice = Utils.findRequiredViewAsType(source, R.id.seatPrice, "field 'seatPrice'", TextView.class);
    target.destTv = Utils.findRequiredViewAsType(source, R.id.dest_secondary_address, "field 'destTv'", TextView.class);
    target.currencySymbol = Utils.findRequiredViewAsType(source, R.id.currencySymbol, "field 'currencySymbol'", TextView.class);
    target.driverImg = Utils.findRequiredViewAsType(source, R.id.driverList_driverImg, "field 'driverImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'chatWithCarOwner'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", ImageView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatWithCarOwner();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onCancelButtonClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", ImageView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });
    target.expiredFlag = Utils.findRequiredViewAsType(source, R.id.expiredFlag, "field 'expiredFlag'", ImageView.class);
    // Only a listener is attached here, because the holder has no field for the route view.
    view = Utils.findRequiredView(source, R.id.viewRoute, "method 'viewRoute'");
    viewRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewRoute();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteAdapter.FavroutiesVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rideRequestButton = null;
    target.timeStampTv = null;
    target.timeTV = null;
    target.srcTv = null;
    target.driverName = null;
    target.seatPrice = null;
    target.destTv = null;
    target.currencySymbol = null;
    target.driverImg = null;
    target.chat = null;
    target.cancelButton = null;
    target.expiredFlag = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a cleared holder.
    rideRequestButtonView.setOnClickListener(null);
    rideRequestButtonView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    viewRouteView.setOnClickListener(null);
    viewRouteView = null;
  }
}
