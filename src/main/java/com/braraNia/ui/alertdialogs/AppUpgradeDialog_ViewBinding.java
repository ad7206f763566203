/*
 * Binds the push_notif_imv image view into AppUpgradeDialog.imageView, searching the window's
 * decor view by default. findRequiredViewAsType fails if the view is missing or is not an
 * ImageView. unbind clears the field and throws IllegalStateException on a second call.
 */
package com.braraNia.ui.alertdialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class AppUpgradeDialog_ViewBinding implements Unbinder {
  private AppUpgradeDialog target;

  @UiThread
  public AppUpgradeDialog_ViewBinding(AppUpgradeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppUpgradeDialog_ViewBinding(AppUpgradeDialog target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.push_notif_imv, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppUpgradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
