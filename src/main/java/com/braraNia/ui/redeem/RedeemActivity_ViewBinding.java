/*
 * Binds the redeem activity's verification overlay. The constructors find the two status icons,
 * the two status texts and the overlay frame. They search the given root, or the window's decor
 * view when no root is given. A debouncing click listener on the OK button calls
 * onOkbtnPressedUnverified. unbind clears those fields and the button listener and may run only
 * once; a second call throws.
 */
package com.braraNia.ui.redeem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class RedeemActivity_ViewBinding implements Unbinder {
  private RedeemActivity target;

  private View okButtonView;

  @UiThread
  public RedeemActivity_ViewBinding(RedeemActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemActivity_ViewBinding(final RedeemActivity target, View source) {
    this.target = target;

    View view;
    // Every view here is required: a missing id or a view of another type makes the lookup throw,
    // with the field name in the message.
    target.idCardStatImv = Utils.findRequiredViewAsType(source, R.id.verif_status_img, "field 'idCardStatImv'", ImageView.class);
    target.phNumberStatImv = Utils.findRequiredViewAsType(source, R.id.verif_status_img2, "field 'phNumberStatImv'", ImageView.class);
    target.unverifiedOverlay = Utils.findRequiredViewAsType(source, R.id.unverified_blocking_overlay, "field 'unverifiedOverlay'", FrameLayout.class);
    target.phNumberVerifStatTv = Utils.findRequiredViewAsType(source, R.id.ph_verif_stat_txt, "field 'phNumberVerifStatTv'", TextView.class);
    target.idCardVerifStatTv = Utils.findRequiredViewAsType(source, R.id.idcard_verif_stat_txt, "field 'idCardVerifStatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unverified_blocking_okbtn, "method 'onOkbtnPressedUnverified'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkbtnPressedUnverified();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above.
    this.target = null;

    target.idCardStatImv = null;
    target.phNumberStatImv = null;
    target.unverifiedOverlay = null;
    target.phNumberVerifStatTv = null;
    target.idCardVerifStatTv = null;

    // Removing the listener stops a late tap from calling finish on an activity that has been
    // unbound.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
