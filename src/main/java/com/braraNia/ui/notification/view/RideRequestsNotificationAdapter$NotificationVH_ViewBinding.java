/*
 * Binds the views of one ride-request notification row to the fields of its NotificationVH holder,
 * and wires four click targets to the holder's viewProfile, callContact, acceptRideRequest and
 * declineRide methods. The constructor does every lookup against the row's root view and keeps
 * each clicked view, so that unbind can detach its listener later. unbind may run only once; after
 * it, the holder's view fields are null.
 */
package com.braraNia.ui.notification.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class RideRequestsNotificationAdapter$NotificationVH_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private RideRequestsNotificationAdapter.NotificationVH target;

  /**
   * These four views are kept only so unbind can clear their click listeners. The call, accept and
   * decline buttons have no matching field on the holder.
   */
  private View profilePicView;

  private View callView;

  private View acceptButtonView;

  private View declineButtonView;

  @UiThread
  public RideRequestsNotificationAdapter$NotificationVH_ViewBinding(
      final RideRequestsNotificationAdapter.NotificationVH target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in the error message. The same view is then cast into the holder field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.notif_pic, "field 'mProfilePic' and method 'viewProfile'");
    target.mProfilePic = Utils.castView(view, R.id.notif_pic, "field 'mProfilePic'", ImageView.class);
    profilePicView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap on the picture calls viewProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewProfile();
      }
    });
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.notif_username, "field 'mProfileName'", TextView.class);
    target.mSource = Utils.findRequiredViewAsType(source, R.id.src_secondary_address, "field 'mSource'", TextView.class);
    target.mDest = Utils.findRequiredViewAsType(source, R.id.dest_secondary_address, "field 'mDest'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.notif_date, "field 'mDate'", TextView.class);
    target.mDriveButtonsLL = Utils.findRequiredViewAsType(source, R.id.notif_drive_type_buttons, "field 'mDriveButtonsLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.call, "method 'callContact'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.callContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.notif_acceptBtn, "method 'acceptRideRequest'");
    acceptButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.acceptRideRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.notif_declineBtn, "method 'declineRide'");
    declineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.declineRide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RideRequestsNotificationAdapter.NotificationVH target = this.target;
    // A second call throws instead of returning quietly, because the listener fields below are
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfilePic = null;
    target.mProfileName = null;
    target.mSource = null;
    target.mDest = null;
    target.mDate = null;
    target.mDriveButtonsLL = null;

    // Clearing each listener removes the view's reference back to the holder through the anonymous
    // listener.
    profilePicView.setOnClickListener(null);
    profilePicView = null;
    callView.setOnClickListener(null);
    callView = null;
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    declineButtonView.setOnClickListener(null);
    declineButtonView = null;
  }
}
