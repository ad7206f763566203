/*
 * Connects the current-ride screen to its layout. Each view the screen needs is found by id, cast
 * to its expected type and stored in a field of the activity. Five of these views get debounced
 * click listeners that call back into the activity for chat, call, board, complete and SOS. All
 * lookups are required, so a missing id fails when the binding is created rather than later.
 * unbind() nulls all fourteen fields, detaches the five listeners, and throws if called a second
 * time.
 */
package com.braraNia.ui.driveride;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.widgets.ButtonWithSubText;

public class CurrentRideActivity_ViewBinding implements Unbinder {
  private CurrentRideActivity target;

  /**
   * Each of the five clickable views is also kept here, so unbind() can remove its listener after
   * the activity's typed fields are nulled.
   */
  private View chatView;

  private View callView;

  private View boardView;

  private View completeRideView;

  private View sosView;

  @UiThread
  public CurrentRideActivity_ViewBinding(CurrentRideActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentRideActivity_ViewBinding(final CurrentRideActivity target, View source) {
    this.target = target;

    View view;
    target.currentRideDriverImg = Utils.findRequiredViewAsType(source, R.id.currentRideDriverImg, "field 'currentRideDriverImg'", ImageView.class);
    target.currentRideDriverName = Utils.findRequiredViewAsType(source, R.id.currentRideDriverName, "field 'currentRideDriverName'", TextView.class);
    target.currentRideVehImg = Utils.findRequiredViewAsType(source, R.id.currentRideVehImg, "field 'currentRideVehImg'", ImageView.class);
    target.currentRideVehicleModel = Utils.findRequiredViewAsType(source, R.id.currentRideVehicleModel, "field 'currentRideVehicleModel'", TextView.class);
    target.currentRideVehRegNum = Utils.findRequiredViewAsType(source, R.id.currentRideVehRegNum, "field 'currentRideVehRegNum'", TextView.class);
    target.mEtaValTv = Utils.findRequiredViewAsType(source, R.id.eta_val_tv, "field 'mEtaValTv'", TextView.class);
    // The description names both the field and the method, so a failed lookup message points to
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.curr_ride_chat, "field 'chatLL' and method 'onChatClicked'");
    target.chatLL = Utils.castView(view, R.id.curr_ride_chat, "field 'chatLL'", LinearLayout.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.current_ride_call, "field 'callLL' and method 'onCallBtnClicked'");
    target.callLL = Utils.castView(view, R.id.current_ride_call, "field 'callLL'", LinearLayout.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallBtnClicked();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.current_ride_container, "field 'container'", ConstraintLayout.class);
    // Stored without a click listener, unlike the board and complete buttons of the same type.
    target.curRideisabledStateBtn = Utils.findRequiredViewAsType(source, R.id.currentride_btn_disabled, "field 'curRideisabledStateBtn'", ButtonWithSubText.class);
    view = Utils.findRequiredView(source, R.id.curr_ride_board, "field 'mBoardBtn' and method 'onClick'");
    target.mBoardBtn = Utils.castView(view, R.id.curr_ride_board, "field 'mBoardBtn'", ButtonWithSubText.class);
    boardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, this one passes the clicked view on, so onClick receives the
        // board button itself.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.curr_ride_complete_btn, "field 'completeRideBtn' and method 'compelteRide'");
    target.completeRideBtn = Utils.castView(view, R.id.curr_ride_complete_btn, "field 'completeRideBtn'", ButtonWithSubText.class);
    completeRideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the activity's method by the spelling compelteRide, so renaming that method means
        // changing this call too.
        target.compelteRide();
      }
    });
    target.currRideInfoCl = Utils.findRequiredViewAsType(source, R.id.curr_ride_infocl, "field 'currRideInfoCl'", ConstraintLayout.class);
    // The SOS image is clickable and calls initSOS in the activity.
    view = Utils.findRequiredView(source, R.id.ivSOS, "field 'ivSOS' and method 'initSOS'");
    target.ivSOS = Utils.castView(view, R.id.ivSOS, "field 'ivSOS'", ImageView.class);
    sosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initSOS();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentRideActivity target = this.target;
    // Reading target into a local first lets its fields be cleared after this.target is set to
    // null. A null this.target marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentRideDriverImg = null;
    target.currentRideDriverName = null;
    target.currentRideVehImg = null;
    target.currentRideVehicleModel = null;
    target.currentRideVehRegNum = null;
    target.mEtaValTv = null;
    target.chatLL = null;
    target.callLL = null;
    target.container = null;
    target.curRideisabledStateBtn = null;
    target.mBoardBtn = null;
    target.completeRideBtn = null;
    target.currRideInfoCl = null;
    target.ivSOS = null;

    // The listeners are detached so these views no longer hold handlers that refer to the
    // activity.
    chatView.setOnClickListener(null);
    chatView = null;
    callView.setOnClickListener(null);
    callView = null;
    boardView.setOnClickListener(null);
    boardView = null;
    completeRideView.setOnClickListener(null);
    completeRideView = null;
    sosView.setOnClickListener(null);
    sosView = null;
  }
}
