/*
 * Connects a TermsActivity's close image and terms web view to its fields, and routes taps on the
 * close image to closeActivity. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given source view and fails if either view is missing or has the
 * wrong type. unbind clears both fields and the click listener, and throws if it is called a
 * second time.
 */
package com.braraNia.phase1.ui.view.authentication.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  private View closeView;

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'closeActivity'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    // A DebouncingOnClickListener lets through only one click in a short window, so a quick double
    // tap calls closeActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeActivity();
      }
    });
    target.wv_terms = Utils.findRequiredViewAsType(source, R.id.wv_terms, "field 'wv_terms'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.wv_terms = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
