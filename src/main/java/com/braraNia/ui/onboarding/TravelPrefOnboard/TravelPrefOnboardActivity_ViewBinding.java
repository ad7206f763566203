/*
 * Binds the stepperLayout view to TravelPrefOnboardActivity.stepper. The one-argument constructor
 * searches the whole window decor view. unbind clears the field and throws on a second call.
 */
package com.braraNia.ui.onboarding.TravelPrefOnboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stepstone.stepper.StepperLayout;
import com.braraNia.R;

public class TravelPrefOnboardActivity_ViewBinding implements Unbinder {
  private TravelPrefOnboardActivity target;

  @UiThread
  public TravelPrefOnboardActivity_ViewBinding(TravelPrefOnboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelPrefOnboardActivity_ViewBinding(TravelPrefOnboardActivity target, View source) {
    this.target = target;

    // A view that is missing or is not a StepperLayout throws here, before onCreate goes on to set
    // the adapter.
    target.stepper = Utils.findRequiredViewAsType(source, R.id.stepperLayout, "field 'stepper'", StepperLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelPrefOnboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepper = null;
  }
}
