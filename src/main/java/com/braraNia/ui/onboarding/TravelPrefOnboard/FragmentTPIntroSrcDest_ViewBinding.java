/*
 * Binds the source-and-destination onboarding fragment to its inflated layout with ButterKnife.
 * The constructor looks up each view by id, stores it in the fragment's fields, and attaches
 * debounced click listeners that call the fragment's route and location-picker methods. unbind
 * undoes both halves: it nulls the fragment's fields and detaches every listener it added. The
 * target reference doubles as a state flag, so unbind may run only once per binding.
 */
package com.braraNia.ui.onboarding.TravelPrefOnboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.braraNia.R;

public class FragmentTPIntroSrcDest_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; a null here means the bindings are already
   * gone, which makes a second unbind throw.
   */
  private FragmentTPIntroSrcDest target;

  /**
   * Each view that received a click listener is kept here so unbind can detach it, independent of
   * the fragment field that may point at the same view.
   */
  private View editHomeOfficeRouteView;

  private View editOfficeHomeRouteView;

  private View mapIcon1View;

  private View mapIcon2View;

  /**
   * These two stay null when the layout has no such row, because their lookups below are optional.
   */
  private View homeAddressView;

  private View officeAddressView;

  @UiThread
  public FragmentTPIntroSrcDest_ViewBinding(final FragmentTPIntroSrcDest target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups fail with an exception that quotes the description string
    // when the id is absent, so a layout missing any of these views breaks at bind time rather
    // than later.
    target.officeAddressTv = Utils.findRequiredViewAsType(source, R.id.intro_tp_officeaddrestv, "field 'officeAddressTv'", TextView.class);
    target.homeAddressTv = Utils.findRequiredViewAsType(source, R.id.intro_tp_homeaddresstv, "field 'homeAddressTv'", TextView.class);
    // The view is looked up once and then cast, so the fragment field and the click target are the
    // same instance.
    view = Utils.findRequiredView(source, R.id.edit_homeoffice_route, "method 'getHomeOfficeRoute'");
    target.editHomeOfficeRouteBtn = Utils.castView(view, R.id.edit_homeoffice_route, "field 'editHomeOfficeRouteBtn'", ImageButton.class);
    editHomeOfficeRouteView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap starts at most one route
    // fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getHomeOfficeRoute();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_officehome_route, "method 'getOfficeHomeRoute'");
    target.editOfficeHomeRouteBtn = Utils.castView(view, R.id.edit_officehome_route, "field 'editOfficeHomeRouteBtn'", ImageButton.class);
    editOfficeHomeRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getOfficeHomeRoute();
      }
    });
    target.homeOfficeRouteMap = Utils.findRequiredViewAsType(source, R.id.home_office_route_map, "field 'homeOfficeRouteMap'", MapView.class);
    target.officeHomeRouteMap = Utils.findRequiredViewAsType(source, R.id.ofice_home_route_map, "field 'officeHomeRouteMap'", MapView.class);
    target.include = Utils.findRequiredView(source, R.id.intro_choose_route_include, "field 'include'");
    // The map icons call the same handlers as the edit buttons: mapIcon1 and edit_homeoffice_route
    // both reach getHomeOfficeRoute, and mapIcon2 and edit_officehome_route both reach
    // getOfficeHomeRoute.
    view = Utils.findRequiredView(source, R.id.map_icon1, "field 'mapIcon1' and method 'getHomeOfficeRoute'");
    target.mapIcon1 = Utils.castView(view, R.id.map_icon1, "field 'mapIcon1'", ConstraintLayout.class);
    mapIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getHomeOfficeRoute();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_icon2, "field 'mapIcon2' and method 'getOfficeHomeRoute'");
    target.mapIcon2 = Utils.castView(view, R.id.map_icon2, "field 'mapIcon2'", ConstraintLayout.class);
    mapIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getOfficeHomeRoute();
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.tp_intro_srcdest_container, "field 'mContainer'", ConstraintLayout.class);
    target.constraint_home_address = Utils.findRequiredViewAsType(source, R.id.constraint_home_address, "field 'constraint_home_address'", ConstraintLayout.class);
    target.constraint_home_address_detail = Utils.findRequiredViewAsType(source, R.id.constraint_home_address_detail, "field 'constraint_home_address_detail'", ConstraintLayout.class);
    target.editPencilSrc = Utils.findRequiredViewAsType(source, R.id.iv_home_address_edit_pencil, "field 'editPencilSrc'", ImageView.class);
    target.editPencilDest = Utils.findRequiredViewAsType(source, R.id.iv_work_address_edit_pencil, "field 'editPencilDest'", ImageView.class);
    target.constraint_work_address = Utils.findRequiredViewAsType(source, R.id.constraint_work_address, "field 'constraint_work_address'", ConstraintLayout.class);
    target.constraint_work_address_detail = Utils.findRequiredViewAsType(source, R.id.constraint_work_address_detail, "field 'constraint_work_address_detail'", ConstraintLayout.class);
    target.constraint_home_to_work_route = Utils.findRequiredViewAsType(source, R.id.constraint_home_to_work_route, "field 'constraint_home_to_work_route'", ConstraintLayout.class);
    target.constraint_work_to_home_route = Utils.findRequiredViewAsType(source, R.id.constraint_work_to_home_route, "field 'constraint_work_to_home_route'", ConstraintLayout.class);
    // This is a plain findViewById rather than a required lookup, so a layout without this row
    // yields null and the listener is skipped instead of failing.
    view = source.findViewById(R.id.intro_tp_homeaddressrl);
    if (view != null) {
      homeAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Both address rows share openLocationPicker and pass the clicked view, which is the
          // only way the handler can tell home from office.
          target.openLocationPicker(v);
        }
      });
    }
    view = source.findViewById(R.id.intro_tp_officeaddress_rl);
    if (view != null) {
      officeAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openLocationPicker(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTPIntroSrcDest target = this.target;
    // This guard rejects a second unbind, which would otherwise hit the already-nulled listener
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a hierarchy that is being
    // torn down.
    target.officeAddressTv = null;
    target.homeAddressTv = null;
    target.editHomeOfficeRouteBtn = null;
    target.editOfficeHomeRouteBtn = null;
    target.homeOfficeRouteMap = null;
    target.officeHomeRouteMap = null;
    target.include = null;
    target.mapIcon1 = null;
    target.mapIcon2 = null;
    target.mContainer = null;
    target.constraint_home_address = null;
    target.constraint_home_address_detail = null;
    target.editPencilSrc = null;
    target.editPencilDest = null;
    target.constraint_work_address = null;
    target.constraint_work_address_detail = null;
    target.constraint_home_to_work_route = null;
    target.constraint_work_to_home_route = null;

    // The constructor's required lookups guarantee these four views are non-null here, so they
    // need no null checks.
    editHomeOfficeRouteView.setOnClickListener(null);
    editHomeOfficeRouteView = null;
    editOfficeHomeRouteView.setOnClickListener(null);
    editOfficeHomeRouteView = null;
    mapIcon1View.setOnClickListener(null);
    mapIcon1View = null;
    mapIcon2View.setOnClickListener(null);
    mapIcon2View = null;
    // These null checks mirror the optional lookups in the constructor.
    if (homeAddressView != null) {
      homeAddressView.setOnClickListener(null);
      homeAddressView = null;
    }
    if (officeAddressView != null) {
      officeAddressView.setOnClickListener(null);
      officeAddressView = null;
    }
  }
}
