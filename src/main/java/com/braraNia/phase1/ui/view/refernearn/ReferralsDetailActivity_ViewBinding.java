/*
 * Connects ReferralsDetailActivity's view fields to the views found by id under a root view, and
 * clears them again. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup is optional, so an id missing from the layout leaves its field null instead of
 * failing. unbind may run once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.braraNia.phase1.ui.view.refernearn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ReferralsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind and serves as the guard against
   * repeated unbinding.
   */
  private ReferralsDetailActivity target;

  @UiThread
  public ReferralsDetailActivity_ViewBinding(ReferralsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferralsDetailActivity_ViewBinding(ReferralsDetailActivity target, View source) {
    this.target = target;

    target.tvReferralPoints = Utils.findOptionalViewAsType(source, R.id.tv_referral_points, "field 'tvReferralPoints'", TextView.class);
    target.tvReferralCounts = Utils.findOptionalViewAsType(source, R.id.tv_referral_counts, "field 'tvReferralCounts'", TextView.class);
    target.rvReferredUser = Utils.findOptionalViewAsType(source, R.id.rv_referred_user, "field 'rvReferredUser'", RecyclerView.class);
    target.mContainer = Utils.findOptionalViewAsType(source, R.id.m_container, "field 'mContainer'", ConstraintLayout.class);
    target.mContainerEmpty = Utils.findOptionalViewAsType(source, R.id.m_container_empty, "field 'mContainerEmpty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so even a partly completed unbind counts as
    // done.
    this.target = null;

    target.tvReferralPoints = null;
    target.tvReferralCounts = null;
    target.rvReferredUser = null;
    target.mContainer = null;
    target.mContainerEmpty = null;
  }
}
