/*
 * Binds the publish-route screen's widgets to the activity's fields, wires both seat buttons to
 * one seat-changing handler, and undoes all of it on unbind. The one-argument constructor passes
 * the window's decor view as the lookup root. The two-argument constructor finds each view by id,
 * checks its class, and assigns it directly into the activity. The two clickable views are kept
 * here so that unbind can detach their listeners. unbind may run only once; a second call finds
 * the activity already cleared and throws.
 */
package com.braraNia.ui.driveride;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class PublishRouteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark the bindings as cleared.
   */
  private PublishRouteActivity activity;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View subtractSeatView;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View addSeatView;

  @UiThread
  public PublishRouteActivity_ViewBinding(PublishRouteActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PublishRouteActivity_ViewBinding(final PublishRouteActivity activity, View source) {
    this.activity = activity;

    View view;
    // Each lookup is required: a missing id or a view of another class fails the binding instead
    // of leaving the field null. The quoted text names the field in that error.
    activity.publishRideBtn = Utils.findRequiredViewAsType(source, R.id.publishRideBtn, "field 'publishRideBtn'", Button.class);
    activity.mRoutesTv = Utils.findRequiredViewAsType(source, R.id.routeNoTxt, "field 'mRoutesTv'", TextView.class);
    activity.mDistance = Utils.findRequiredViewAsType(source, R.id.publish_route_distance, "field 'mDistance'", TextView.class);
    activity.mNumSeatsRl = Utils.findRequiredViewAsType(source, R.id.seat_choosing_rl, "field 'mNumSeatsRl'", RelativeLayout.class);
    activity.pleaseWaitRoutesProgress = Utils.findRequiredViewAsType(source, R.id.please_wait_routes, "field 'pleaseWaitRoutesProgress'", TextView.class);
    activity.routesPanel = Utils.findRequiredViewAsType(source, R.id.hidden_panel, "field 'routesPanel'", RelativeLayout.class);
    activity.chooseRouteBox = Utils.findRequiredViewAsType(source, R.id.routes_nav_card, "field 'chooseRouteBox'", CardView.class);
    activity.mOverlay = Utils.findRequiredViewAsType(source, R.id.fetching_routes_overlay, "field 'mOverlay'", FrameLayout.class);
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.publish_route_progress, "field 'progressBar'", SmoothProgressBar.class);
    activity.numSeats = Utils.findRequiredViewAsType(source, R.id.seatCount, "field 'numSeats'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subtract_seat, "method 'increaseDecSeats'");
    subtractSeatView = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself after the
    // previous one, so a quick double tap on a seat button is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.increaseDecSeats(clickedView);
      }
    });
    // Both buttons call the same handler, and the clicked view it receives is the only thing
    // telling add from subtract.
    view = Utils.findRequiredView(source, R.id.add_seat, "method 'increaseDecSeats'");
    addSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.increaseDecSeats(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishRouteActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated call fails the check above instead of nulling
    // fields twice.
    this.activity = null;

    activity.publishRideBtn = null;
    activity.mRoutesTv = null;
    activity.mDistance = null;
    activity.mNumSeatsRl = null;
    activity.pleaseWaitRoutesProgress = null;
    activity.routesPanel = null;
    activity.chooseRouteBox = null;
    activity.mOverlay = null;
    activity.progressBar = null;
    activity.numSeats = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    subtractSeatView.setOnClickListener(null);
    subtractSeatView = null;
    addSeatView.setOnClickListener(null);
    addSeatView = null;
  }
}
