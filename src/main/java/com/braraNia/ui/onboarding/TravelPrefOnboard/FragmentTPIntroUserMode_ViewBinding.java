/*
 * Binds the user-mode fragment to its layout with ButterKnife. It fills the checkmark, card and
 * container fields, and routes taps on each card to chooseCarOwner or chooseRiderOk through
 * debounced listeners. unbind reverses this once, and a repeat call throws.
 */
package com.braraNia.ui.onboarding.TravelPrefOnboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class FragmentTPIntroUserMode_ViewBinding implements Unbinder {
  /**
   * This is nulled by unbind, and a null value marks the bindings as already cleared.
   */
  private FragmentTPIntroUserMode target;

  private View carOwnerView;

  private View riderView;

  @UiThread
  public FragmentTPIntroUserMode_ViewBinding(final FragmentTPIntroUserMode target, View source) {
    this.target = target;

    View view;
    target.carOwnerOk = Utils.findRequiredViewAsType(source, R.id.car_owner_ok, "field 'carOwnerOk'", ImageView.class);
    target.riderOK = Utils.findRequiredViewAsType(source, R.id.rider_ok, "field 'riderOK'", ImageView.class);
    // Each card serves as both a fragment field and a click target, so it is looked up once and
    // cast to FrameLayout.
    view = Utils.findRequiredView(source, R.id.tp_intro_car_own, "field 'chooseCarOwnerContainer' and method 'chooseCarOwner'");
    target.chooseCarOwnerContainer = Utils.castView(view, R.id.tp_intro_car_own, "field 'chooseCarOwnerContainer'", FrameLayout.class);
    carOwnerView = view;
    // The debounced listener drops rapid repeat taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCarOwner();
      }
    });
    view = Utils.findRequiredView(source, R.id.tp_intro_rider, "field 'chooseRiderContainer' and method 'chooseRiderOk'");
    target.chooseRiderContainer = Utils.castView(view, R.id.tp_intro_rider, "field 'chooseRiderContainer'", FrameLayout.class);
    riderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseRiderOk();
      }
    });
    // The container is bound last; it is only the anchor for the error snackbar.
    target.container = Utils.findRequiredViewAsType(source, R.id.tp_intro_usermode_container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTPIntroUserMode target = this.target;
    // This guard stops a second unbind before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carOwnerOk = null;
    target.riderOK = null;
    target.chooseCarOwnerContainer = null;
    target.chooseRiderContainer = null;
    target.container = null;

    // Removing the listeners frees the card views from their references to the fragment.
    carOwnerView.setOnClickListener(null);
    carOwnerView = null;
    riderView.setOnClickListener(null);
    riderView = null;
  }
}
