/*
 * Fills the four optional view fields of a RefereeViewHolder from its item view by id, and clears
 * them in unbind. Each lookup is optional, so a missing id leaves that field null instead of
 * throwing.
 */
package com.braraNia.phase1.ui.view.refernearn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RefereeAdapter$RefereeViewHolder_ViewBinding implements Unbinder {
  private RefereeAdapter.RefereeViewHolder target;

  @UiThread
  public RefereeAdapter$RefereeViewHolder_ViewBinding(RefereeAdapter.RefereeViewHolder target,
      View source) {
    this.target = target;

    target.ivReferee = Utils.findOptionalViewAsType(source, R.id.iv_referee, "field 'ivReferee'", CircleImageView.class);
    target.refereeName = Utils.findOptionalViewAsType(source, R.id.referee_name, "field 'refereeName'", TextView.class);
    target.refereeJoinedOn = Utils.findOptionalViewAsType(source, R.id.referee_joined_on, "field 'refereeJoinedOn'", TextView.class);
    target.refereePointsForMe = Utils.findOptionalViewAsType(source, R.id.referee_points_for_me, "field 'refereePointsForMe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefereeAdapter.RefereeViewHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReferee = null;
    target.refereeName = null;
    target.refereeJoinedOn = null;
    target.refereePointsForMe = null;
  }
}
