/*
 * Connects ZifyCreditCardActivity's fields and click handlers to views in its window. The
 * constructor looks up the pager and both buttons, failing if a required view is missing or of the
 * wrong type. It wires each button to the matching activity method through a debouncing listener.
 * unbind reverses this and may run only once.
 */
package com.braraNia.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ZifyCreditCardActivity_ViewBinding implements Unbinder {
  private ZifyCreditCardActivity target;

  private View nextView;

  private View previousView;

  @UiThread
  public ZifyCreditCardActivity_ViewBinding(ZifyCreditCardActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZifyCreditCardActivity_ViewBinding(final ZifyCreditCardActivity target, View source) {
    this.target = target;

    View view;
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.card_field_container_pager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNextBtn' and method 'onNextClicked'");
    target.mNextBtn = Utils.castView(view, R.id.next, "field 'mNextBtn'", Button.class);
    nextView = view;
    // The debouncing listener ignores rapid repeat clicks, e.g. a double tap on Next calls
    // onNextClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous, "field 'mPreviousBtn' and method 'onPreviousClicked'");
    target.mPreviousBtn = Utils.castView(view, R.id.previous, "field 'mPreviousBtn'", Button.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZifyCreditCardActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mNextBtn = null;
    target.mPreviousBtn = null;

    // Removing the listeners means the views no longer hold the activity.
    nextView.setOnClickListener(null);
    nextView = null;
    previousView.setOnClickListener(null);
    previousView = null;
  }
}
