/*
 * Looks up the dialog's four bound views by id, assigns them to its fields, and clears them again
 * on unbind.
 */
package com.braraNia.ui.alertdialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.common.ErrorLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class IncomingRequestDialog_ViewBinding implements Unbinder {
  private IncomingRequestDialog target;

  @UiThread
  public IncomingRequestDialog_ViewBinding(IncomingRequestDialog target) {
    // With no source view given, the views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomingRequestDialog_ViewBinding(IncomingRequestDialog target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted text names the
    // field in the library's error when the view is missing.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.ride_req_circular_progress, "field 'progressView'", FrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.push_notif_req_container, "field 'container'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.push_notif_error, "field 'errorLayout'", ErrorLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.push_notif_imv, "field 'image'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomingRequestDialog target = this.target;
    // A second unbind fails with IllegalStateException, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to its views.
    target.progressView = null;
    target.container = null;
    target.errorLayout = null;
    target.image = null;
  }
}
