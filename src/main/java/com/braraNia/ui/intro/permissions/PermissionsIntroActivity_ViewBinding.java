/*
 * Wires the grant-access button in PermissionsIntroActivity's layout to
 * onPermissionGrantedbtnClick through a debounced click listener. The button is looked up under
 * the window's decor view unless another root is given. No activity fields are set; unbind only
 * detaches that listener and throws if called twice.
 */
package com.braraNia.ui.intro.permissions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class PermissionsIntroActivity_ViewBinding implements Unbinder {
  private PermissionsIntroActivity target;

  private View grantAccessButtonView;

  @UiThread
  public PermissionsIntroActivity_ViewBinding(PermissionsIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionsIntroActivity_ViewBinding(final PermissionsIntroActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.permintro_grant_access_btn, "method 'onPermissionGrantedbtnClick'");
    grantAccessButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPermissionGrantedbtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, where null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    grantAccessButtonView.setOnClickListener(null);
    grantAccessButtonView = null;
  }
}
