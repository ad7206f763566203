/*
 * Connects the intro activity's two buttons and its pager to the activity's fields, and routes
 * button clicks to the activity's handler methods through debouncing click listeners. The
 * one-argument constructor searches the window's decor view; unbind nulls the fields and detaches
 * both listeners, and may run only once.
 */
package com.braraNia.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class OnboardingIntroActivity_ViewBinding implements Unbinder {
  private OnboardingIntroActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View remindLaterView;

  private View getStartedView;

  @UiThread
  public OnboardingIntroActivity_ViewBinding(OnboardingIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingIntroActivity_ViewBinding(final OnboardingIntroActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and reused for both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.onboard_remind_later, "field 'remindLaterBtn' and method 'onRemindLaterPressed'");
    target.remindLaterBtn = Utils.castView(view, R.id.onboard_remind_later, "field 'remindLaterBtn'", Button.class);
    remindLaterView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so the handler that starts a
    // service and finishes is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRemindLaterPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboard_getstarted, "field 'getStartedBtn' and method 'onGetStartedPressed'");
    target.getStartedBtn = Utils.castView(view, R.id.onboard_getstarted, "field 'getStartedBtn'", Button.class);
    getStartedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGetStartedPressed();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingIntroActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remindLaterBtn = null;
    target.getStartedBtn = null;
    target.mViewPager = null;

    // Detaching the listeners stops the views from reaching the activity through these anonymous
    // listeners after unbind.
    remindLaterView.setOnClickListener(null);
    remindLaterView = null;
    getStartedView.setOnClickListener(null);
    getStartedView = null;
  }
}
