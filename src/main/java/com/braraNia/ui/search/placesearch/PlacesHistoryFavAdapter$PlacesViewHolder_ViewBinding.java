/*
 * Binds the history/favourite row's address text and type icon into its view holder, and sends
 * taps on the row container to onHistoryFavItemClick through a debounced listener. unbind clears
 * both fields and detaches that listener, and a second unbind throws.
 */
package com.braraNia.ui.search.placesearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class PlacesHistoryFavAdapter$PlacesViewHolder_ViewBinding implements Unbinder {
  private PlacesHistoryFavAdapter.PlacesViewHolder target;

  /**
   * Kept only so unbind can remove the click listener, which holds a reference to the holder.
   */
  private View containerView;

  @UiThread
  public PlacesHistoryFavAdapter$PlacesViewHolder_ViewBinding(
      final PlacesHistoryFavAdapter.PlacesViewHolder target, View source) {
    this.target = target;

    View view;
    target.address = Utils.findRequiredViewAsType(source, R.id.place_address, "field 'address'", TextView.class);
    target.mTypeIcong = Utils.findRequiredViewAsType(source, R.id.history_fav_icon, "field 'mTypeIcong'", ImageView.class);
    // The container is bound to a method only, so no holder field is set for it.
    view = Utils.findRequiredView(source, R.id.places_historyfav_container, "method 'onHistoryFavItemClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryFavItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlacesHistoryFavAdapter.PlacesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.mTypeIcong = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
