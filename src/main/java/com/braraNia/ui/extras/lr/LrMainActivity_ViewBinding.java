/*
 * Wires the activity's view fields and click handlers to the inflated layout. The constructor
 * looks up every view by id and casts each one to its field's type. For the five clickable views
 * it also installs a debouncing listener that calls the matching activity method, and both terms
 * views lead to showLRTerms. It keeps its own references to those five views so unbind can detach
 * their listeners after nulling every activity field. unbind works once: it clears target first,
 * so a second call throws.
 */
package com.braraNia.ui.extras.lr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.widgets.ProfileProgressView;

public class LrMainActivity_ViewBinding implements Unbinder {
  private LrMainActivity target;

  private View redeemView;
  private View tutsView;
  private View idCardUploadView;
  private View termsView;
  private View termsMainView;

  @UiThread
  public LrMainActivity_ViewBinding(LrMainActivity target) {
    // With no explicit root, lookups search the whole window through its decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LrMainActivity_ViewBinding(final LrMainActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from the layout; the quoted field
    // description is used in that error message.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.stateProgressBar, "field 'stepView'", ProfileProgressView.class);
    target.zifyCoinsTv = Utils.findRequiredViewAsType(source, R.id.zifyCoinsTv, "field 'zifyCoinsTv'", TextView.class);
    target.redeemableAmountTv = Utils.findRequiredViewAsType(source, R.id.redeemable_amt_tv, "field 'redeemableAmountTv'", TextView.class);
    target.currentRunningTv = Utils.findRequiredViewAsType(source, R.id.current_running_tv, "field 'currentRunningTv'", TextView.class);
    target.kmsOfferedTv = Utils.findRequiredViewAsType(source, R.id.kms_offered_tv, "field 'kmsOfferedTv'", TextView.class);
    target.kmsSharedTv = Utils.findRequiredViewAsType(source, R.id.kms_shared_tv, "field 'kmsSharedTv'", TextView.class);
    // For views that are both a field and a click target, the raw View is looked up once, kept for
    // unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.lr_zify_coins_redeem, "field 'redeemButton' and method 'onRedeemClicked'");
    target.redeemButton = Utils.castView(view, R.id.lr_zify_coins_redeem, "field 'redeemButton'", Button.class);
    redeemView = view;
    // The debouncing listener ignores taps that arrive before its previous click has been reset on
    // the main thread, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView3, "field 'iv_tuts' and method 'showTuts'");
    target.iv_tuts = Utils.castView(view, R.id.imageView3, "field 'iv_tuts'", ImageView.class);
    tutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTuts();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_lr_id_card_upload, "field 'llayout_lr_id_card_upload' and method 'redirectToIdCardUpload'");
    target.llayout_lr_id_card_upload = Utils.castView(view, R.id.llayout_lr_id_card_upload, "field 'llayout_lr_id_card_upload'", LinearLayout.class);
    idCardUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirectToIdCardUpload();
      }
    });
    // lr_pre_info has no click handler, so it is only bound as a field.
    target.lr_pre_info = Utils.findRequiredViewAsType(source, R.id.lr_pre_info, "field 'lr_pre_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lr_terms_and_conditions, "field 'lr_terms_and_conditions' and method 'showLRTerms'");
    target.lr_terms_and_conditions = Utils.castView(view, R.id.lr_terms_and_conditions, "field 'lr_terms_and_conditions'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLRTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.lr_terms_and_conditions_main, "field 'lr_terms_and_conditions_main' and method 'showLRTerms'");
    target.lr_terms_and_conditions_main = Utils.castView(view, R.id.lr_terms_and_conditions_main, "field 'lr_terms_and_conditions_main'", TextView.class);
    termsMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLRTerms();
      }
    });
    target.lr_container_main = Utils.findRequiredViewAsType(source, R.id.lr_container_main, "field 'lr_container_main'", ConstraintLayout.class);
    target.lr_container_sec = Utils.findRequiredViewAsType(source, R.id.lr_container_sec, "field 'lr_container_sec'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LrMainActivity target = this.target;
    // A second unbind finds target null and throws, because the fields and listeners were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepView = null;
    target.zifyCoinsTv = null;
    target.redeemableAmountTv = null;
    target.currentRunningTv = null;
    target.kmsOfferedTv = null;
    target.kmsSharedTv = null;
    target.redeemButton = null;
    target.iv_tuts = null;
    target.llayout_lr_id_card_upload = null;
    target.lr_pre_info = null;
    target.lr_terms_and_conditions = null;
    target.lr_terms_and_conditions_main = null;
    target.lr_container_main = null;
    target.lr_container_sec = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener keeps
    // through the captured target.
    redeemView.setOnClickListener(null);
    redeemView = null;
    tutsView.setOnClickListener(null);
    tutsView = null;
    idCardUploadView.setOnClickListener(null);
    idCardUploadView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    termsMainView.setOnClickListener(null);
    termsMainView = null;
  }
}
