/*
 * Binds ProfilePictureActivity's views with ButterKnife. Each required view is found by id and
 * cast into the activity's field. The three clickable views get debounced listeners that call
 * target.onClick, which branches on the view id. unbind clears the fields and the listeners again.
 */
package com.braraNia.phase1.ui.view.userprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.widgets.CircularProgressView;

public class ProfilePictureActivity_ViewBinding implements Unbinder {
  private ProfilePictureActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View llayoutSetView;

  private View editProfileView;

  private View profilePictureView;

  @UiThread
  public ProfilePictureActivity_ViewBinding(ProfilePictureActivity target) {
    // Binds against the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfilePictureActivity_ViewBinding(final ProfilePictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.llayout_Set, "field 'llayout_Set' and method 'onClick'");
    target.llayout_Set = Utils.castView(view, R.id.llayout_Set, "field 'llayout_Set'", LinearLayout.class);
    llayoutSetView = view;
    // Debouncing drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_profile, "field 'iv_edit_profile' and method 'onClick'");
    target.iv_edit_profile = Utils.castView(view, R.id.iv_edit_profile, "field 'iv_edit_profile'", ImageView.class);
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile_picture, "field 'iv_profile_picture' and method 'onClick'");
    target.iv_profile_picture = Utils.castView(view, R.id.iv_profile_picture, "field 'iv_profile_picture'", ImageView.class);
    profilePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining views are only found and cast, with no listeners.
    target.m_container = Utils.findRequiredViewAsType(source, R.id.m_container, "field 'm_container'", ConstraintLayout.class);
    target.mProgressCircle = Utils.findRequiredViewAsType(source, R.id.profile_progress_circle, "field 'mProgressCircle'", CircularProgressView.class);
    target.layoutProfilePicture = Utils.findRequiredViewAsType(source, R.id.ll_profile_picture, "field 'layoutProfilePicture'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilePictureActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout_Set = null;
    target.iv_edit_profile = null;
    target.iv_profile_picture = null;
    target.m_container = null;
    target.mProgressCircle = null;
    target.layoutProfilePicture = null;

    llayoutSetView.setOnClickListener(null);
    llayoutSetView = null;
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    profilePictureView.setOnClickListener(null);
    profilePictureView = null;
  }
}
