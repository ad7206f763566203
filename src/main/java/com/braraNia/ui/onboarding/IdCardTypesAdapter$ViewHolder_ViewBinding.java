/*
 * Butter Knife binding for the ID-card row holder. The constructor finds the radio button in the
 * row view and stores it on the holder, failing if the layout lacks it; unbind clears that
 * reference.
 */
package com.braraNia.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class IdCardTypesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IdCardTypesAdapter.ViewHolder target;

  @UiThread
  public IdCardTypesAdapter$ViewHolder_ViewBinding(IdCardTypesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.radio_id_card = Utils.findRequiredViewAsType(source, R.id.radio_id_card, "field 'radio_id_card'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardTypesAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio_id_card = null;
  }
}
