/*
 * Binds the address EditText of a petro card row holder on top of the shared panel and radio
 * button bound by the superclass. unbind nulls the address field and then the shared fields;
 * calling it twice throws IllegalStateException.
 */
package com.braraNia.ui.extras.lr;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.braraNia.R;

public class RedeemOptionsAdapter$PetroCardVH_ViewBinding extends RedeemOptionsAdapter$BaseHolder_ViewBinding {
  private RedeemOptionsAdapter.PetroCardVH target;

  @UiThread
  public RedeemOptionsAdapter$PetroCardVH_ViewBinding(RedeemOptionsAdapter.PetroCardVH target,
      View source) {
    super(target, source);

    this.target = target;

    target.petroAddress = Utils.findRequiredViewAsType(source, R.id.petro_addressTv, "field 'petroAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    RedeemOptionsAdapter.PetroCardVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.petroAddress = null;

    super.unbind();
  }
}
