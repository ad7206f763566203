/*
 * Binds HomeActivity's views and click handlers from a root view and undoes it in unbind. The
 * constructor looks up each view by id and stores it in the activity's fields. Clickable views
 * also get listeners that call activity methods, and those views are kept in private fields.
 * unbind nulls the activity fields, detaches every stored listener and forbids a second call. The
 * home_screen_offer_btn view is optional and may be absent, while every other view must exist in
 * the layout.
 */
package com.braraNia.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.widgets.ShadowView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it to detect a repeated call.
   */
  private HomeActivity target;

  /**
   * Each viewX field keeps the view that received a listener so unbind can clear that listener.
   * Without them the activity would stay reachable through the listener closures.
   */
  private View viewCurrentLocation;

  private View viewBackToWork;

  private View viewOffer;

  private View viewSearch;

  private View viewDestination;

  private View viewDateTimeBox;

  private View viewSourceBox;

  private View viewTpHome;

  private View viewTpOffice;

  private View viewTpAskTp;

  private View viewCoRiderSwitch;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view is not a DrawerLayout. The
    // quoted text names the field in that error message.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationview, "field 'navigationView'", NavigationView.class);
    // Looks the view up once, then casts it for the field and keeps the untyped reference for the
    // listener.
    view = Utils.findRequiredView(source, R.id.go_to_current_location, "field 'mCurrentLocImv' and method 'moveToCurrentLocation'");
    target.mCurrentLocImv = Utils.castView(view, R.id.go_to_current_location, "field 'mCurrentLocImv'", FloatingActionButton.class);
    viewCurrentLocation = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the posted
    // re-enable runs. Two bound buttons tapped within the same frame therefore fire only the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToCurrentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_to_homework, "field 'mBackToWork' and method 'hideTakeOfferTrip'");
    target.mBackToWork = Utils.castView(view, R.id.back_to_homework, "field 'mBackToWork'", FloatingActionButton.class);
    viewBackToWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideTakeOfferTrip();
      }
    });
    // Plain findViewById returns null when the layout lacks this id. Casting null yields null, so
    // btnOffer can be null and the activity must check it.
    view = source.findViewById(R.id.home_screen_offer_btn);
    target.btnOffer = Utils.castView(view, R.id.home_screen_offer_btn, "field 'btnOffer'", Button.class);
    // The listener and viewOffer are set only when the button exists. unbind relies on this.
    if (view != null) {
      viewOffer = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.offerRide();
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.home_screen_search_btn, "field 'btnSearch' and method 'searchRide'");
    target.btnSearch = Utils.castView(view, R.id.home_screen_search_btn, "field 'btnSearch'", Button.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchRide();
      }
    });
    // These views are only stored in fields; no handler is attached to them.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.search_date_lbl, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.search_time_lbl, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editTextDestination, "field 'autoCompleteDestination' and method 'launchDestinationSearch'");
    target.autoCompleteDestination = Utils.castView(view, R.id.editTextDestination, "field 'autoCompleteDestination'", TextView.class);
    viewDestination = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchDestinationSearch();
      }
    });
    target.autoCompleteSource = Utils.findRequiredViewAsType(source, R.id.TextViewSource, "field 'autoCompleteSource'", TextView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", ConstraintLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.date_time_box, "field 'mDateTimeBox' and method 'openDateTimePicker'");
    target.mDateTimeBox = Utils.castView(view, R.id.date_time_box, "field 'mDateTimeBox'", CardView.class);
    viewDateTimeBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDateTimePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_source_search_box, "field 'sourcebox' and method 'launchSourceSearch'");
    target.sourcebox = Utils.castView(view, R.id.home_source_search_box, "field 'sourcebox'", RelativeLayout.class);
    viewSourceBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchSourceSearch();
      }
    });
    target.mLocationNotFoundtv = Utils.findRequiredViewAsType(source, R.id.location_not_foundtv, "field 'mLocationNotFoundtv'", TextView.class);
    target.selectDateTimeLbl = Utils.findRequiredViewAsType(source, R.id.date_time_lbl, "field 'selectDateTimeLbl'", FrameLayout.class);
    target.riderToCoSwitcher = Utils.findRequiredViewAsType(source, R.id.co_to_rider_viewswitcher, "field 'riderToCoSwitcher'", ViewFlipper.class);
    target.homeWorkButtons = Utils.findRequiredViewAsType(source, R.id.bottomlay_home_work, "field 'homeWorkButtons'", ConstraintLayout.class);
    target.bottomlayAskTP = Utils.findRequiredViewAsType(source, R.id.bottomlay_ask_tp, "field 'bottomlayAskTP'", ConstraintLayout.class);
    target.mSearchAndOfferSwitchLayout = Utils.findRequiredViewAsType(source, R.id.bottomlay, "field 'mSearchAndOfferSwitchLayout'", ConstraintLayout.class);
    target.bottomSheetCl = Utils.findRequiredViewAsType(source, R.id.mode_bottom_sheet, "field 'bottomSheetCl'", ConstraintLayout.class);
    // The error text mentions only the field, but a click handler calling chooseHome is still
    // attached.
    view = Utils.findRequiredView(source, R.id.tp_home, "field 'tpHomeBtn'");
    target.tpHomeBtn = Utils.castView(view, R.id.tp_home, "field 'tpHomeBtn'", ConstraintLayout.class);
    viewTpHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tp_office, "field 'tpOfficeBtn'");
    target.tpOfficeBtn = Utils.castView(view, R.id.tp_office, "field 'tpOfficeBtn'", ConstraintLayout.class);
    viewTpOffice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseOffice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tp_ask_tp, "field 'tpAskTravelPref'");
    target.tpAskTravelPref = Utils.castView(view, R.id.tp_ask_tp, "field 'tpAskTravelPref'", ConstraintLayout.class);
    viewTpAskTp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askTravelPref();
      }
    });
    // Binds a checked-change listener instead of a click listener, so no debouncing applies to the
    // switch.
    view = Utils.findRequiredView(source, R.id.co_rider_switch, "field 'coToRideSwitch' and method 'switchRiderToCoAndViceVersa'");
    target.coToRideSwitch = Utils.castView(view, R.id.co_rider_switch, "field 'coToRideSwitch'", Switch.class);
    viewCoRiderSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam casts the CompoundButton argument to Switch, throwing IllegalStateException
        // with method details if it is another type. The checked flag p1 is not passed on.
        target.switchRiderToCoAndViceVersa(Utils.castParam(p0, "onCheckedChanged", 0, "switchRiderToCoAndViceVersa", 0, Switch.class));
      }
    });
    target.searchBoxRl = Utils.findRequiredViewAsType(source, R.id.home_dest_search_box, "field 'searchBoxRl'", RelativeLayout.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadowView'", ShadowView.class);
    target.coord_main_layout = Utils.findRequiredViewAsType(source, R.id.coord_main_layout, "field 'coord_main_layout'", CoordinatorLayout.class);
  }

  /**
   * Must be called at most once. Subclasses overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a call that fails partway still counts as done.
    this.target = null;

    // Nulls every view field on the activity, so touching them after unbind gives
    // NullPointerException.
    target.mDrawerLayout = null;
    target.navigationView = null;
    target.mCurrentLocImv = null;
    target.mBackToWork = null;
    target.btnOffer = null;
    target.btnSearch = null;
    target.dateTv = null;
    target.timeTv = null;
    target.autoCompleteDestination = null;
    target.autoCompleteSource = null;
    target.mMainContainer = null;
    target.mToolbar = null;
    target.mDateTimeBox = null;
    target.sourcebox = null;
    target.mLocationNotFoundtv = null;
    target.selectDateTimeLbl = null;
    target.riderToCoSwitcher = null;
    target.homeWorkButtons = null;
    target.bottomlayAskTP = null;
    target.mSearchAndOfferSwitchLayout = null;
    target.bottomSheetCl = null;
    target.tpHomeBtn = null;
    target.tpOfficeBtn = null;
    target.tpAskTravelPref = null;
    target.coToRideSwitch = null;
    target.searchBoxRl = null;
    target.shadowView = null;
    target.coord_main_layout = null;

    // Removes each listener before dropping its view reference, breaking the link from the view
    // back to the activity.
    viewCurrentLocation.setOnClickListener(null);
    viewCurrentLocation = null;
    viewBackToWork.setOnClickListener(null);
    viewBackToWork = null;
    // Null when home_screen_offer_btn was absent at bind time.
    if (viewOffer != null) {
      viewOffer.setOnClickListener(null);
      viewOffer = null;
    }
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewDestination.setOnClickListener(null);
    viewDestination = null;
    viewDateTimeBox.setOnClickListener(null);
    viewDateTimeBox = null;
    viewSourceBox.setOnClickListener(null);
    viewSourceBox = null;
    viewTpHome.setOnClickListener(null);
    viewTpHome = null;
    viewTpOffice.setOnClickListener(null);
    viewTpOffice = null;
    viewTpAskTp.setOnClickListener(null);
    viewTpAskTp = null;
    ((CompoundButton) viewCoRiderSwitch).setOnCheckedChangeListener(null);
    viewCoRiderSwitch = null;
  }
}
