/*
 * Binds the views every redeem row shares, the expandable panel and the row's radio button, by
 * assigning them to the holder's fields; a missing view raises an error that names the field.
 * Subclass bindings call this constructor first and this unbind last, after clearing their own
 * fields, and @CallSuper requires overrides to reach it.
 */
package com.braraNia.ui.extras.lr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class RedeemOptionsAdapter$BaseHolder_ViewBinding implements Unbinder {
  private RedeemOptionsAdapter.BaseHolder target;

  @UiThread
  public RedeemOptionsAdapter$BaseHolder_ViewBinding(RedeemOptionsAdapter.BaseHolder target,
      View source) {
    this.target = target;

    target.extraDetails = Utils.findRequiredViewAsType(source, R.id.extra_input_redeem_type, "field 'extraDetails'", ConstraintLayout.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemOptionsAdapter.BaseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extraDetails = null;
    target.radioButton = null;
  }
}
