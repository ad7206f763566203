/*
 * Fills the four optional view fields of ReferAndEarnActivity from a source view by id, and clears
 * them again in unbind. Every lookup is optional, so a missing id leaves its field null instead of
 * throwing. No click listeners are attached here.
 */
package com.braraNia.phase1.ui.view.refernearn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ReferAndEarnActivity_ViewBinding implements Unbinder {
  private ReferAndEarnActivity target;

  @UiThread
  public ReferAndEarnActivity_ViewBinding(ReferAndEarnActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferAndEarnActivity_ViewBinding(ReferAndEarnActivity target, View source) {
    this.target = target;

    target.tvReferralLink = Utils.findOptionalViewAsType(source, R.id.tv_referral_link, "field 'tvReferralLink'", TextView.class);
    target.tvMyEarning = Utils.findOptionalViewAsType(source, R.id.tv_my_earning, "field 'tvMyEarning'", TextView.class);
    target.tvReferOrganisation = Utils.findOptionalViewAsType(source, R.id.tv_refer_organisation, "field 'tvReferOrganisation'", TextView.class);
    target.btnReferNow = Utils.findOptionalViewAsType(source, R.id.btn_refer_now, "field 'btnReferNow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferAndEarnActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReferralLink = null;
    target.tvMyEarning = null;
    target.tvReferOrganisation = null;
    target.btnReferNow = null;
  }
}
