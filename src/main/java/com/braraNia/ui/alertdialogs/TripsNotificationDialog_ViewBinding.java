/*
 * Binds the optional ride_label TextView of a TripsNotificationDialog to its title field. When no
 * source view is given, it searches the window's decor view. Calling unbind clears the field and
 * works only once; a second call throws IllegalStateException.
 */
package com.braraNia.ui.alertdialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class TripsNotificationDialog_ViewBinding implements Unbinder {
  private TripsNotificationDialog target;

  @UiThread
  public TripsNotificationDialog_ViewBinding(TripsNotificationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripsNotificationDialog_ViewBinding(TripsNotificationDialog target, View source) {
    this.target = target;

    // The lookup is optional, so a layout without ride_label leaves title null instead of
    // throwing.
    target.title = Utils.findOptionalViewAsType(source, R.id.ride_label, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripsNotificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a later unbind call hits the null check above.
    this.target = null;

    target.title = null;
  }
}
