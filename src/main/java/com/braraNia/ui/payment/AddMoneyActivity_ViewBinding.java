/*
 * Wires the activity's views and click handlers and later releases them. The constructor looks up
 * each required view under the source view and assigns it to a target field. It also attaches one
 * debounced listener per clickable view, each forwarding to target.onClick; the proceed button
 * serves as both a field and a click source. unbind reverses all of this and works only once,
 * because it nulls target before clearing anything.
 */
package com.braraNia.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class AddMoneyActivity_ViewBinding implements Unbinder {
  private AddMoneyActivity target;

  private View proceedToPayView;

  private View recharge199View;

  private View recharge299View;

  private View recharge499View;

  private View recharge99View;

  @UiThread
  public AddMoneyActivity_ViewBinding(AddMoneyActivity target) {
    // With no explicit root, views are searched from the activity's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMoneyActivity_ViewBinding(final AddMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is used
    // in that error message.
    target.mAmountRechargeET = Utils.findRequiredViewAsType(source, R.id.wallet_recharge_amount, "field 'mAmountRechargeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wallet_recharge_proceedtopay, "field 'submitPayment' and method 'onClick'");
    target.submitPayment = Utils.castView(view, R.id.wallet_recharge_proceedtopay, "field 'submitPayment'", Button.class);
    // The view is kept so that unbind can detach its listener later.
    proceedToPayView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still pending
    // in the same frame, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.wallet_screen_container, "field 'container'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.wallet_recharge_99, "method 'onClick'");
    recharge99View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_recharge_199, "method 'onClick'");
    recharge199View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_recharge_299, "method 'onClick'");
    recharge299View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_recharge_499, "method 'onClick'");
    recharge499View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The list order matches the @BindViews order, so index 0 is the first preset label, index 1
    // the second, and so on.
    target.rechargeTextLables = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.text_recharge_99, "field 'rechargeTextLables'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_recharge_199, "field 'rechargeTextLables'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_recharge_299, "field 'rechargeTextLables'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_recharge_499, "field 'rechargeTextLables'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMoneyActivity target = this.target;
    // A second unbind fails fast instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountRechargeET = null;
    target.submitPayment = null;
    target.container = null;
    target.rechargeTextLables = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // activity.
    proceedToPayView.setOnClickListener(null);
    proceedToPayView = null;
    recharge99View.setOnClickListener(null);
    recharge99View = null;
    recharge199View.setOnClickListener(null);
    recharge199View = null;
    recharge299View.setOnClickListener(null);
    recharge299View = null;
    recharge499View.setOnClickListener(null);
    recharge499View = null;
  }
}
