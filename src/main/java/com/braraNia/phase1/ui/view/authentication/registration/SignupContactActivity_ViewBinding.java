/*
 * Attaches openPromoDialog to the app_promo_tv view of a SignupContactActivity and detaches it on
 * unbind. The view is looked up in the window's decor view unless another root is given.
 */
package com.braraNia.phase1.ui.view.authentication.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class SignupContactActivity_ViewBinding implements Unbinder {
  private SignupContactActivity target;

  private View viewAppPromoTv;

  @UiThread
  public SignupContactActivity_ViewBinding(SignupContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupContactActivity_ViewBinding(final SignupContactActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.app_promo_tv, "method 'openPromoDialog'");
    viewAppPromoTv = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openPromoDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target on the first unbind makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAppPromoTv.setOnClickListener(null);
    viewAppPromoTv = null;
  }
}
