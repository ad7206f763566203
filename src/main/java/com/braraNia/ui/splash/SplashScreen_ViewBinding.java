/*
 * Wires the splash screen's four bound views: the constructors look each one up by id under a root
 * view, require it to exist with the stated type, and assign it to the activity's package-private
 * field. unbind clears those fields and drops the target, so a second call throws.
 */
package com.braraNia.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.braraNia.R;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  @UiThread
  public SplashScreen_ViewBinding(SplashScreen target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does just before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.splashRoot = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashRoot'", RelativeLayout.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.splash_loc_anim, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo_center_img, "field 'logo'", ImageView.class);
    target.mAdapterViewFlipper = Utils.findRequiredViewAsType(source, R.id.location_helpmsgs_flipper, "field 'mAdapterViewFlipper'", TextSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreen target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashRoot = null;
    target.mLottieAnimationView = null;
    target.logo = null;
    target.mAdapterViewFlipper = null;
  }
}
