/*
 * Assigns RideNotificationsActivity's recycler view and no-data layout fields from views found by
 * id, and sets them back to null on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must be set first. A view that is missing, or has the wrong
 * type, fails with the field name in the message.
 */
package com.braraNia.ui.notification.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.common.NoDataLayout;

public class RideNotificationsActivity_ViewBinding implements Unbinder {
  private RideNotificationsActivity target;

  @UiThread
  public RideNotificationsActivity_ViewBinding(RideNotificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideNotificationsActivity_ViewBinding(RideNotificationsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notifications_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNodataTv = Utils.findRequiredViewAsType(source, R.id.no_notifs_layout, "field 'mNodataTv'", NoDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RideNotificationsActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNodataTv = null;
  }
}
