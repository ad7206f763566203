/*
 * Binds the route screen's two address labels to the activity's fields and clears them on unbind.
 * The one-argument constructor looks the views up under the window's decor view. unbind throws if
 * it is called a second time.
 */
package com.braraNia.ui.driveride;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ViewRoute_ViewBinding implements Unbinder {
  private ViewRoute target;

  @UiThread
  public ViewRoute_ViewBinding(ViewRoute target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewRoute_ViewBinding(ViewRoute target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a non-TextView fails the binding instead of
    // leaving the field null.
    target.srcTv = Utils.findRequiredViewAsType(source, R.id.src_secondary_address, "field 'srcTv'", TextView.class);
    target.destTv = Utils.findRequiredViewAsType(source, R.id.dest_secondary_address, "field 'destTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewRoute target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields, so any later unbind fails the check above.
    this.target = null;

    target.srcTv = null;
    target.destTv = null;
  }
}
