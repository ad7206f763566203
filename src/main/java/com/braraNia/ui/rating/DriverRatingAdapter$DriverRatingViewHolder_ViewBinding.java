/*
 * Puts the person-name text, profile image and rating bar of one rating row into the holder's
 * fields, and clears them in unbind. Each view is found by id within the row, and the quoted field
 * name labels the error raised when that view is missing or of the wrong type.
 */
package com.braraNia.ui.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class DriverRatingAdapter$DriverRatingViewHolder_ViewBinding implements Unbinder {
  private DriverRatingAdapter.DriverRatingViewHolder target;

  @UiThread
  public DriverRatingAdapter$DriverRatingViewHolder_ViewBinding(DriverRatingAdapter.DriverRatingViewHolder target,
      View source) {
    this.target = target;

    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profileImg, "field 'profileImg'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rider_rating_bar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverRatingAdapter.DriverRatingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above.
    this.target = null;

    target.personName = null;
    target.profileImg = null;
    target.ratingBar = null;
  }
}
