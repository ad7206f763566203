/*
 * Assigns GeneralNotificationsActivity's two view fields from views found by id, and sets them
 * back to null on unbind. The one-argument constructor searches the window's decor view, so
 * setContentView must already have run. A missing view, or one of the wrong type, fails with a
 * message naming the field.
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

public class GeneralNotificationsActivity_ViewBinding implements Unbinder {
  private GeneralNotificationsActivity target;

  @UiThread
  public GeneralNotificationsActivity_ViewBinding(GeneralNotificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralNotificationsActivity_ViewBinding(GeneralNotificationsActivity target, View source) {
    this.target = target;

    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", NoDataLayout.class);
    target.notificaitonsList = Utils.findRequiredViewAsType(source, R.id.notificationsList, "field 'notificaitonsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralNotificationsActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.notificaitonsList = null;
  }
}
