/*
 * Binds the three views of one onboarding page, the tagline text, the description text and the
 * image, into the page fragment's fields, and clears them again on unbind. The constructor looks
 * each view up by id in the inflated page layout, and unbind may run only once.
 */
package com.braraNia.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class OnboardingIntroActivity$OnBoardingIntroFragment_ViewBinding implements Unbinder {
  private OnboardingIntroActivity.OnBoardingIntroFragment target;

  @UiThread
  public OnboardingIntroActivity$OnBoardingIntroFragment_ViewBinding(
      OnboardingIntroActivity.OnBoardingIntroFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout mismatch fails here rather than later.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.onboard_tagline, "field 'titleTv'", TextView.class);
    target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.onboard_description, "field 'mDescriptionTv'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.onboard_image, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingIntroActivity.OnBoardingIntroFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mDescriptionTv = null;
    target.mImage = null;
  }
}
