/*
 * Connects AccountActivity's annotated fields and its onClick handler to views under a root view,
 * and undoes this in unbind. The one-argument constructor searches the activity's whole window,
 * while the two-argument one takes any root view. Each field is found by id and cast to its
 * declared type, and both the redeem and fare-meter views get a debouncing listener that forwards
 * the clicked view to target.onClick, which switches on the view id. The clicked views are kept in
 * fields so unbind can detach their listeners after nulling the activity's fields.
 */
package com.braraNia.ui.account.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View redeemClickView;

  private View fareMeterClickView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // The decor view is the window's root, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.accountSummaryAvailableBal, "field 'mBalanceTv'", TextSwitcher.class);
    target.mDistSharedTv = Utils.findRequiredViewAsType(source, R.id.accountSummaryDistanceShared, "field 'mDistSharedTv'", TextSwitcher.class);
    target.mDistOffered = Utils.findRequiredViewAsType(source, R.id.accountSummaryDistanceOffered, "field 'mDistOffered'", TextSwitcher.class);
    target.mTotalRides = Utils.findRequiredViewAsType(source, R.id.accountSummaryTotalRides, "field 'mTotalRides'", TextSwitcher.class);
    target.mTotalDrives = Utils.findRequiredViewAsType(source, R.id.accountSummaryTotalDrives, "field 'mTotalDrives'", TextSwitcher.class);
    target.mAvailableCreditsTv = Utils.findRequiredViewAsType(source, R.id.av_credits_tv, "field 'mAvailableCreditsTv'", TextSwitcher.class);
    target.mDistanceOfferedLabelTv = Utils.findRequiredViewAsType(source, R.id.distanceofferedlabel, "field 'mDistanceOfferedLabelTv'", TextView.class);
    target.mKmsSharedLabel = Utils.findRequiredViewAsType(source, R.id.kmssharedlabel, "field 'mKmsSharedLabel'", TextView.class);
    target.mTotaldrivesLabel = Utils.findRequiredViewAsType(source, R.id.totaldriveslabel, "field 'mTotaldrivesLabel'", TextView.class);
    target.mTotalRidesLabel = Utils.findRequiredViewAsType(source, R.id.totalrideslabel, "field 'mTotalRidesLabel'", TextView.class);
    target.balanceLL = Utils.findRequiredViewAsType(source, R.id.balance_ll, "field 'balanceLL'", LinearLayout.class);
    target.creditsLL = Utils.findRequiredViewAsType(source, R.id.credits_ll, "field 'creditsLL'", LinearLayout.class);
    // The redeem view serves both as the redeemBtn field and as a click source, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.redeem_money_btn, "field 'redeemBtn' and method 'onClick'");
    target.redeemBtn = Utils.castView(view, R.id.redeem_money_btn, "field 'redeemBtn'", CardView.class);
    redeemClickView = view;
    // DebouncingOnClickListener ignores clicks fired in quick succession, so a fast double tap
    // starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.acc_summary_pinned_toolbar, "field 'mToolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.account_details_progress, "field 'progressBar'", SmoothProgressBar.class);
    // The fare-meter view has no field and is bound only for its click, which is why it is kept in
    // fareMeterClickView.
    view = Utils.findRequiredView(source, R.id.fare_meter_btn, "method 'onClick'");
    fareMeterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalanceTv = null;
    target.mDistSharedTv = null;
    target.mDistOffered = null;
    target.mTotalRides = null;
    target.mTotalDrives = null;
    target.mAvailableCreditsTv = null;
    target.mDistanceOfferedLabelTv = null;
    target.mKmsSharedLabel = null;
    target.mTotaldrivesLabel = null;
    target.mTotalRidesLabel = null;
    target.balanceLL = null;
    target.creditsLL = null;
    target.redeemBtn = null;
    target.mToolbar = null;
    target.progressBar = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the anonymous classes.
    redeemClickView.setOnClickListener(null);
    redeemClickView = null;
    fareMeterClickView.setOnClickListener(null);
    fareMeterClickView = null;
  }
}
