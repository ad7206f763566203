/*
 * Binds the phone number EditText of a Paytm row holder after the superclass binds the shared
 * panel and radio button. unbind clears that field and then defers to the superclass for the
 * shared ones; a second call throws IllegalStateException.
 */
package com.braraNia.ui.extras.lr;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.braraNia.R;

public class RedeemOptionsAdapter$PaytmViewHolder_ViewBinding extends RedeemOptionsAdapter$BaseHolder_ViewBinding {
  private RedeemOptionsAdapter.PaytmViewHolder target;

  @UiThread
  public RedeemOptionsAdapter$PaytmViewHolder_ViewBinding(RedeemOptionsAdapter.PaytmViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.phNumber = Utils.findRequiredViewAsType(source, R.id.ph_numberTv, "field 'phNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    RedeemOptionsAdapter.PaytmViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phNumber = null;

    super.unbind();
  }
}
