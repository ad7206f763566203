/*
 * Wires the rating screen's views into the activity's fields and its submit button to
 * submitRating, and undoes both in unbind. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches any root it is given. Each lookup
 * raises an error naming the field when the id is absent or the view has another type. The click
 * goes through ButterKnife's debouncing listener, which lets through only one of several taps made
 * in quick succession. unbind nulls every field, detaches the click listener and can run only
 * once.
 */
package com.braraNia.ui.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class DriverRating_ViewBinding implements Unbinder {
  private DriverRating target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View submitButtonView;

  @UiThread
  public DriverRating_ViewBinding(DriverRating target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverRating_ViewBinding(final DriverRating target, View source) {
    this.target = target;

    View view;
    target.connector = Utils.findRequiredView(source, R.id.connector, "field 'connector'");
    target.ratingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.ratingslist, "field 'ratingsRecyclerView'", RecyclerView.class);
    target.srctext = Utils.findRequiredViewAsType(source, R.id.src_secondary_address, "field 'srctext'", TextView.class);
    target.desttext = Utils.findRequiredViewAsType(source, R.id.dest_secondary_address, "field 'desttext'", TextView.class);
    // The button is found once as a plain View so the same reference can be both cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.submitbutton, "field 'submitButton' and method 'submitRating'");
    target.submitButton = Utils.castView(view, R.id.submitbutton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // target is final here so the anonymous listener can call submitRating on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitRating();
      }
    });
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountTv'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDriveId = Utils.findRequiredViewAsType(source, R.id.tv_drive_id, "field 'tvDriveId'", TextView.class);
    target.earnMoneyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_earn_money, "field 'earnMoneyRecyclerView'", RecyclerView.class);
    target.tvMoneyLrValue = Utils.findRequiredViewAsType(source, R.id.tv_money_lr_value, "field 'tvMoneyLrValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverRating target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.connector = null;
    target.ratingsRecyclerView = null;
    target.srctext = null;
    target.desttext = null;
    target.submitButton = null;
    target.amountTv = null;
    target.tvDistance = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDriveId = null;
    target.earnMoneyRecyclerView = null;
    target.tvMoneyLrValue = null;

    // Detaching the listener stops a later tap from calling submitRating on an activity whose
    // fields are now null.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
