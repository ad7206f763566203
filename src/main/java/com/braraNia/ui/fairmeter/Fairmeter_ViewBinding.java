/*
 * Connects Fairmeter's annotated fields and click handler to real views. The constructor finds the
 * error layout, the loading layout and the OK button under a root view, stores the first two in
 * the activity, and routes button clicks to onClickOk. unbind undoes this and may be called only
 * once.
 */
package com.braraNia.ui.fairmeter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.common.ErrorLayout;
import com.braraNia.ui.common.LoadingLayout;

public class Fairmeter_ViewBinding implements Unbinder {
  private Fairmeter target;

  private View okButton;

  @UiThread
  public Fairmeter_ViewBinding(Fairmeter target) {
    // The window's decor view is the root, so the lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Fairmeter_ViewBinding(final Fairmeter target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown if the view is missing or has
    // the wrong type.
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", ErrorLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.please_wait, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.fm_btn_ok, "method 'onClickOk'");
    okButton = view;
    // The debouncing listener ignores further clicks that arrive right after one has been handled,
    // so onClickOk is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fairmeter target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorLayout = null;
    target.mLoadingLayout = null;

    // Clearing the listener removes the button's reference to the activity through the anonymous
    // listener.
    okButton.setOnClickListener(null);
    okButton = null;
  }
}
