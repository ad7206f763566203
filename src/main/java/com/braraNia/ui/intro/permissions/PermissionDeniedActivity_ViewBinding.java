/*
 * Connects PermissionDeniedActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each view by id under the given root, which is the window's decor view by
 * default. It stores each view in the activity's fields and attaches debounced listeners that call
 * onOkBtnClicked and onNotNowBtnClicked. unbind reverses this by nulling the fields and listeners,
 * and it throws if called twice.
 */
package com.braraNia.ui.intro.permissions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class PermissionDeniedActivity_ViewBinding implements Unbinder {
  private PermissionDeniedActivity target;

  private View okButtonView;
  private View notNowButtonView;

  @UiThread
  public PermissionDeniedActivity_ViewBinding(PermissionDeniedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionDeniedActivity_ViewBinding(final PermissionDeniedActivity target, View source) {
    this.target = target;

    // Required lookups throw when the view is missing or of the wrong type, naming the field in
    // the message; the optional lookups further down return null instead.
    target.icon = Utils.findRequiredViewAsType(source, R.id.negative_perm_icon, "field 'icon'", ImageView.class);
    target.typeTitleTv = Utils.findRequiredViewAsType(source, R.id.negative_perm_typetitle, "field 'typeTitleTv'", TextView.class);
    target.typeDescriptionTv = Utils.findRequiredViewAsType(source, R.id.negative_perm_description, "field 'typeDescriptionTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.negative_perm_proceed_btn, "field 'okbtn' and method 'onOkBtnClicked'");
    target.okbtn = Utils.castView(view, R.id.negative_perm_proceed_btn, "field 'okbtn'", Button.class);
    // Kept separately so unbind can still detach the listener after the activity's field is
    // cleared.
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_perm_not_nowbtn, "field 'notNowBtn' and method 'onNotNowBtnClicked'");
    target.notNowBtn = Utils.castView(view, R.id.negative_perm_not_nowbtn, "field 'notNowBtn'", Button.class);
    notNowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNotNowBtnClicked();
      }
    });
    target.mWarningTv = Utils.findOptionalViewAsType(source, R.id.perm_warning_tv, "field 'mWarningTv'", TextView.class);
    target.mSubTitle = Utils.findOptionalViewAsType(source, R.id.perm_info, "field 'mSubTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.permission_denied_container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDeniedActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.typeTitleTv = null;
    target.typeDescriptionTv = null;
    target.okbtn = null;
    target.notNowBtn = null;
    target.mWarningTv = null;
    target.mSubTitle = null;
    target.container = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
    notNowButtonView.setOnClickListener(null);
    notNowButtonView = null;
  }
}
