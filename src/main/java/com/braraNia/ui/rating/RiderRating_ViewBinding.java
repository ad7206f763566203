/*
 * Binds RiderRating's @BindView fields to views in its layout and sends taps on the submit button
 * to submitButton. The constructor needs the content view to be set already, because each lookup
 * searches the given root. unbind clears every bound field and the click listener, so the binding
 * no longer keeps the activity's views.
 */
package com.braraNia.ui.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class RiderRating_ViewBinding implements Unbinder {
  private RiderRating target;

  private View submitView;

  @UiThread
  public RiderRating_ViewBinding(RiderRating target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiderRating_ViewBinding(final RiderRating target, View source) {
    this.target = target;

    View view;
    // connector is the only optional binding: it uses a plain findViewById, so a layout without
    // that id leaves the field null instead of failing.
    target.connector = source.findViewById(R.id.connector);
    // Each required lookup throws if the id is missing or the view has another type, and the
    // string names the field in that error.
    target.mSrcText = Utils.findRequiredViewAsType(source, R.id.src_secondary_address, "field 'mSrcText'", TextView.class);
    target.mDestText = Utils.findRequiredViewAsType(source, R.id.dest_secondary_address, "field 'mDestText'", TextView.class);
    target.mAmtCredit = Utils.findRequiredViewAsType(source, R.id.rider_rating_amt_credit, "field 'mAmtCredit'", TextView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profileImg, "field 'profileImg'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rider_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.riderName = Utils.findRequiredViewAsType(source, R.id.rider_name, "field 'riderName'", TextView.class);
    target.fareDetails = Utils.findRequiredViewAsType(source, R.id.fare_details, "field 'fareDetails'", TextView.class);
    target.fare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'fare'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvRideId = Utils.findRequiredViewAsType(source, R.id.tv_drive_id, "field 'tvRideId'", TextView.class);
    target.tvMoneyLrValue = Utils.findRequiredViewAsType(source, R.id.tv_money_lr_value, "field 'tvMoneyLrValue'", TextView.class);
    // The description names the target method for the same missing-view error.
    view = Utils.findRequiredView(source, R.id.submitbutton, "method 'submitButton'");
    submitView = view;
    // Debouncing ignores a second tap that arrives before the first has been handled, so one press
    // cannot submit the rating twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RiderRating target = this.target;
    // Calling unbind twice fails here because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connector = null;
    target.mSrcText = null;
    target.mDestText = null;
    target.mAmtCredit = null;
    target.personName = null;
    target.profileImg = null;
    target.ratingBar = null;
    target.riderName = null;
    target.fareDetails = null;
    target.fare = null;
    target.tvDistance = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvRideId = null;
    target.tvMoneyLrValue = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
