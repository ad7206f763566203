/*
 * Binds and unbinds TripsActivity's toolbar and pager fields. The one-argument constructor looks
 * views up in the activity window's decor view. The two-argument constructor finds header and
 * trips_viewpager by id with a required-view lookup, which fails if either view is missing or of
 * the wrong type. unbind clears both fields and may run only once.
 */
package com.braraNia.ui.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class TripsActivity_ViewBinding implements Unbinder {
  private TripsActivity target;

  @UiThread
  public TripsActivity_ViewBinding(TripsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripsActivity_ViewBinding(TripsActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.header, "field 'mToolBar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.trips_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripsActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mViewPager = null;
  }
}
