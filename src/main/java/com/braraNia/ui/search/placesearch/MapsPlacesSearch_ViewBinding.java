/*
 * Wires the MapsPlacesSearch screen's views and click handlers from a root view, then undoes that
 * wiring. The constructor looks up each required view by id and assigns it to a field of the
 * target. Five clickable views also get debouncing listeners that call methods on the target, and
 * those views are kept in this object's own fields. unbind clears every target field and detaches
 * those five listeners, after which the binding cannot be used again.
 */
package com.braraNia.ui.search.placesearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class MapsPlacesSearch_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private MapsPlacesSearch target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the four view
   * fields below.
   */
  private View swapSrcDestView;

  private View addTravelPrefView;

  private View currLocationView;

  private View homeView;

  private View workView;

  @UiThread
  public MapsPlacesSearch_ViewBinding(final MapsPlacesSearch target, View source) {
    this.target = target;

    View view;
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.places_items_list, "field 'mSearchRecyclerView'", RecyclerView.class);
    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.places_history_list, "field 'mHistoryRecyclerView'", RecyclerView.class);
    target.mSrcEt = Utils.findRequiredViewAsType(source, R.id.places_search_src, "field 'mSrcEt'", EditText.class);
    target.mDestEt = Utils.findRequiredViewAsType(source, R.id.places_search_dest, "field 'mDestEt'", EditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.places_search_nestedscroll, "field 'mScrollView'", NestedScrollView.class);
    target.mBottomSheetContainer = Utils.findRequiredViewAsType(source, R.id.places_bottom_sheet, "field 'mBottomSheetContainer'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.maps_places_search_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHistoryCard = Utils.findRequiredViewAsType(source, R.id.places_history_listcard, "field 'mHistoryCard'", CardView.class);
    target.mListItemsCard = Utils.findRequiredViewAsType(source, R.id.places_item_card, "field 'mListItemsCard'", CardView.class);
    target.mHomeWorkCard = Utils.findRequiredViewAsType(source, R.id.places_search_home_work, "field 'mHomeWorkCard'", CardView.class);
    target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress_bar, "field 'searchProgressBar'", SmoothProgressBar.class);
    target.mSearchNoResultsTv = Utils.findRequiredViewAsType(source, R.id.search_regret_msg, "field 'mSearchNoResultsTv'", TextView.class);
    target.searchNoResultLlParent = Utils.findRequiredViewAsType(source, R.id.search_no_result_LL, "field 'searchNoResultLlParent'", LinearLayout.class);
    target.mSearchLoadingParentRl = Utils.findRequiredViewAsType(source, R.id.search_loading_parent_rl, "field 'mSearchLoadingParentRl'", RelativeLayout.class);
    // This view is both assigned to a field and given a click handler, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.swap_src_dest, "field 'mSwapSrcDest' and method 'onSwapBtnPress'");
    target.mSwapSrcDest = Utils.castView(view, R.id.swap_src_dest, "field 'mSwapSrcDest'", ImageButton.class);
    swapSrcDestView = view;
    // DebouncingOnClickListener ignores further clicks, on any view that uses it, until a posted
    // re-enable runs on the main thread, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwapBtnPress();
      }
    });
    target.searchResultLabelTv = Utils.findRequiredViewAsType(source, R.id.places_search_resultlabel, "field 'searchResultLabelTv'", TextView.class);
    target.mHomeAddressTv = Utils.findRequiredViewAsType(source, R.id.places_search_homeaddress, "field 'mHomeAddressTv'", TextView.class);
    target.mWorkAddressTv = Utils.findRequiredViewAsType(source, R.id.places_search_workaddress, "field 'mWorkAddressTv'", TextView.class);
    target.mScrollDirectChildLL = Utils.findRequiredViewAsType(source, R.id.scroll_direct_child, "field 'mScrollDirectChildLL'", LinearLayout.class);
    // The separator is kept as a plain View, so no cast is needed.
    target.seperatorHomeWork = Utils.findRequiredView(source, R.id.seperator, "field 'seperatorHomeWork'");
    view = Utils.findRequiredView(source, R.id.add_travel_preferences, "field 'addTravelPref' and method 'openTravelPreferences'");
    target.addTravelPref = Utils.castView(view, R.id.add_travel_preferences, "field 'addTravelPref'", RelativeLayout.class);
    addTravelPrefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTravelPreferences();
      }
    });
    target.travelPrefDisplay = Utils.findRequiredViewAsType(source, R.id.home_work_display, "field 'travelPrefDisplay'", LinearLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.places_search_appbar, "field 'appBar'", AppBarLayout.class);
    // Bound only to a method, so no target field is assigned; the handler receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.curr_locatoin, "method 'openLocationPicker'");
    currLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLocationPicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.places_search_home_rl, "method 'onHomeSelected'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.places_search_work_rl, "method 'onWorkSelected'");
    workView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapsPlacesSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchRecyclerView = null;
    target.mHistoryRecyclerView = null;
    target.mSrcEt = null;
    target.mDestEt = null;
    target.mScrollView = null;
    target.mBottomSheetContainer = null;
    target.mToolbar = null;
    target.mHistoryCard = null;
    target.mListItemsCard = null;
    target.mHomeWorkCard = null;
    target.searchProgressBar = null;
    target.mSearchNoResultsTv = null;
    target.searchNoResultLlParent = null;
    target.mSearchLoadingParentRl = null;
    target.mSwapSrcDest = null;
    target.searchResultLabelTv = null;
    target.mHomeAddressTv = null;
    target.mWorkAddressTv = null;
    target.mScrollDirectChildLL = null;
    target.seperatorHomeWork = null;
    target.addTravelPref = null;
    target.travelPrefDisplay = null;
    target.appBar = null;

    // Detaching drops the anonymous handlers, which hold the target, from views that may outlive
    // this binding.
    swapSrcDestView.setOnClickListener(null);
    swapSrcDestView = null;
    addTravelPrefView.setOnClickListener(null);
    addTravelPrefView = null;
    currLocationView.setOnClickListener(null);
    currLocationView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    workView.setOnClickListener(null);
    workView = null;
  }
}
