/*
 * Butter Knife binding for the onboarding activity. It finds the pager and the Next button, wires
 * Next to onNextClicked and Remind later to onRemindMeLater, and keeps both clickable views so
 * unbind can detach their listeners and drop every reference.
 */
package com.braraNia.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class OnBoardingProcessActivity_ViewBinding implements Unbinder {
  private OnBoardingProcessActivity target;

  private View viewOnboardNext;
  private View viewOnboardRemindLater;

  @UiThread
  public OnBoardingProcessActivity_ViewBinding(OnBoardingProcessActivity target) {
    // With no source view given, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingProcessActivity_ViewBinding(final OnBoardingProcessActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.on_boarding_process_vp, "field 'mViewPager'", NonSwipeableViewPager.class);
    // The same view is both the mNext field and the click target, so it is found once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.onboard_next, "field 'mNext' and method 'onNextClicked'");
    target.mNext = Utils.castView(view, R.id.onboard_next, "field 'mNext'", Button.class);
    viewOnboardNext = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap fires onNextClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboard_remind_later, "method 'onRemindMeLater'");
    viewOnboardRemindLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRemindMeLater();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingProcessActivity target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mNext = null;

    viewOnboardNext.setOnClickListener(null);
    viewOnboardNext = null;
    viewOnboardRemindLater.setOnClickListener(null);
    viewOnboardRemindLater = null;
  }
}
