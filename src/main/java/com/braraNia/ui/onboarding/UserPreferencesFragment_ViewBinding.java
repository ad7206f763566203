/*
 * Finds the views of UserPreferencesFragment under the fragment's root, assigns them to its
 * fields, and wires seven clickable views to its handlers, with unbind reversing both. Several
 * views share a handler: the home and work rows both reach openLocationPicker, and the edit-route
 * button and the select-route holder both reach selectRoute. The two time rows have no fragment
 * field at all, so the private view fields here are the only references to them. Only the toolbar
 * lookup may fail softly; every other missing id or wrong type throws during construction.
 */
package com.braraNia.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class UserPreferencesFragment_ViewBinding implements Unbinder {
  private UserPreferencesFragment target;

  private View homeRowView;

  private View workRowView;

  private View saveUserPrefView;

  private View editRouteFabView;

  private View selectRouteView;

  private View startTimeView;

  private View endTimeView;

  /**
   * There is no constructor that finds its own root. The caller passes the fragment's inflated
   * root, which must contain every required id.
   */
  @UiThread
  public UserPreferencesFragment_ViewBinding(final UserPreferencesFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing row id reports both.
    view = Utils.findRequiredView(source, R.id.onboarding_home_rl, "field 'mHomeRl' and method 'openLocationPicker'");
    target.mHomeRl = Utils.castView(view, R.id.onboarding_home_rl, "field 'mHomeRl'", RelativeLayout.class);
    homeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because both rows share this handler, and it is the only
        // way openLocationPicker can tell the home row from the work row.
        target.openLocationPicker(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_work_rl, "field 'mWorkRl' and method 'openLocationPicker'");
    target.mWorkRl = Utils.castView(view, R.id.onboarding_work_rl, "field 'mWorkRl'", RelativeLayout.class);
    workRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openLocationPicker(v);
      }
    });
    // The lookup message names only the method although the next line also fills saveBtn; castView
    // still throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.save_user_pref_btn, "method 'onSaveClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_user_pref_btn, "field 'saveBtn'", Button.class);
    saveUserPrefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
    // These time and address text views are display-only here; the clickable time rows are the
    // separate display_starttime and display_endtime views bound further down.
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.onboarding_endtime, "field 'mEndTimeTv'", TextView.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.onboarding_starttime, "field 'mStartTimeTv'", TextView.class);
    target.mWorkAddressTv = Utils.findRequiredViewAsType(source, R.id.onboarding_workaddress, "field 'mWorkAddressTv'", TextView.class);
    target.mHomeAddressTv = Utils.findRequiredViewAsType(source, R.id.onboarding_homeaddress, "field 'mHomeAddressTv'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.mapsTab, "field 'tabs'", TabLayout.class);
    target.mMapsPager = Utils.findRequiredViewAsType(source, R.id.mapContent, "field 'mMapsPager'", ViewPager.class);
    // Two different views call selectRoute, so the handler cannot assume which one was tapped.
    view = Utils.findRequiredView(source, R.id.editRouteFab, "field 'fab' and method 'selectRoute'");
    target.fab = Utils.castView(view, R.id.editRouteFab, "field 'fab'", FloatingActionButton.class);
    editRouteFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRoute();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectRoute, "field 'selectRouteHolder' and method 'selectRoute'");
    target.selectRouteHolder = Utils.castView(view, R.id.selectRoute, "field 'selectRouteHolder'", LinearLayout.class);
    selectRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRoute();
      }
    });
    target.routeSelectionArea = Utils.findRequiredViewAsType(source, R.id.routeSelectionArea, "field 'routeSelectionArea'", RelativeLayout.class);
    target.mEditHomeBtn = Utils.findRequiredViewAsType(source, R.id.action_edit_home, "field 'mEditHomeBtn'", ImageView.class);
    target.mEditWork = Utils.findRequiredViewAsType(source, R.id.action_edit_work, "field 'mEditWork'", ImageView.class);
    // findOptionalViewAsType leaves mToolbar null when the root has no header id, so fragment code
    // must check it before use; it still throws if a view with that id is not a Toolbar.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.header, "field 'mToolbar'", Toolbar.class);
    target.userTypeGroup = Utils.findRequiredViewAsType(source, R.id.userTypegroup, "field 'userTypeGroup'", RadioGroup.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.tp_container, "field 'mContainer'", CoordinatorLayout.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.ongoing, "field 'mapContainer'", FrameLayout.class);
    // This view is bound only for its click, so startTimeView is the sole reference kept, and
    // unbind needs it to detach the listener.
    view = Utils.findRequiredView(source, R.id.display_starttime, "method 'setStartTime'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_endtime, "method 'setEndTime'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEndTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPreferencesFragment target = this.target;
    // A second call throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeRl = null;
    target.mWorkRl = null;
    target.saveBtn = null;
    target.mEndTimeTv = null;
    target.mStartTimeTv = null;
    target.mWorkAddressTv = null;
    target.mHomeAddressTv = null;
    target.tabs = null;
    target.mMapsPager = null;
    target.fab = null;
    target.selectRouteHolder = null;
    target.routeSelectionArea = null;
    target.mEditHomeBtn = null;
    target.mEditWork = null;
    target.mToolbar = null;
    target.userTypeGroup = null;
    target.mContainer = null;
    target.mapContainer = null;

    // Listeners are removed through the private copies because the fragment's fields above are
    // already null and the time rows never had fields.
    homeRowView.setOnClickListener(null);
    homeRowView = null;
    workRowView.setOnClickListener(null);
    workRowView = null;
    saveUserPrefView.setOnClickListener(null);
    saveUserPrefView = null;
    editRouteFabView.setOnClickListener(null);
    editRouteFabView = null;
    selectRouteView.setOnClickListener(null);
    selectRouteView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
