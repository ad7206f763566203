/*
 * Puts the rider-name, fare-details and fare text views of one fare row into the holder's fields,
 * and clears them again in unbind. Each lookup is by id within the row view, and the quoted field
 * name labels the error raised when that view is absent or of another type.
 */
package com.braraNia.ui.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class DriverEarnMoneyAdapter$EarnMoneyViewHolder_ViewBinding implements Unbinder {
  private DriverEarnMoneyAdapter.EarnMoneyViewHolder target;

  @UiThread
  public DriverEarnMoneyAdapter$EarnMoneyViewHolder_ViewBinding(DriverEarnMoneyAdapter.EarnMoneyViewHolder target,
      View source) {
    this.target = target;

    target.riderName = Utils.findRequiredViewAsType(source, R.id.rider_name, "field 'riderName'", TextView.class);
    target.fareDetails = Utils.findRequiredViewAsType(source, R.id.fare_details, "field 'fareDetails'", TextView.class);
    target.fare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'fare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverEarnMoneyAdapter.EarnMoneyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.riderName = null;
    target.fareDetails = null;
    target.fare = null;
  }
}
