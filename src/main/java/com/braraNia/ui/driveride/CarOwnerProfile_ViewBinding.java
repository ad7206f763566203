/*
 * Connects CarOwnerProfile's OK button to onOkClicked through a debounced click listener and
 * disconnects it on unbind. The one-argument constructor searches the window's decor view, and
 * unbind may run only once.
 */
package com.braraNia.ui.driveride;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class CarOwnerProfile_ViewBinding implements Unbinder {
  private CarOwnerProfile target;

  private View viewOkButton;

  @UiThread
  public CarOwnerProfile_ViewBinding(CarOwnerProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOwnerProfile_ViewBinding(final CarOwnerProfile target, View source) {
    this.target = target;

    View view;
    // Fails when R.id.okButton is absent, and the description names the method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.okButton, "method 'onOkClicked'");
    viewOkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewOkButton.setOnClickListener(null);
    viewOkButton = null;
  }
}
