/*
 * Binds WalletActivity's text views and container, and attaches click listeners that call its four
 * navigation methods. The one-argument constructor uses the window's decor view as the root, and
 * each lookup fails if an id is missing or has another type. Each clickable view is kept in a
 * field so unbind can remove its listener, and unbind throws if it is called twice.
 */
package com.braraNia.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View addMoneyView;
  private View withdrawView;
  private View bankAccountView;
  private View statementView;

  @UiThread public WalletActivity_ViewBinding(WalletActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.available_bal_tv, "field 'mBalanceTv'", TextView.class);
    target.availableCreditTv = Utils.findRequiredViewAsType(source, R.id.av_credits_tv, "field 'availableCreditTv'", TextView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.add_money_cl, "method 'addMoney'");
    addMoneyView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables, so a quick
    // double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_cl, "method 'openWithDraw'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openWithDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_acc_cl, "method 'showBankAccounts'");
    bankAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showBankAccounts();
      }
    });
    view = Utils.findRequiredView(source, R.id.statement_cl, "method 'openStatements'");
    statementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openStatements();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mBalanceTv = null;
    target.availableCreditTv = null;
    target.mainContainer = null;

    // Listeners are removed before the view references are dropped, since each listener holds the
    // activity.
    addMoneyView.setOnClickListener(null);
    addMoneyView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    bankAccountView.setOnClickListener(null);
    bankAccountView = null;
    statementView.setOnClickListener(null);
    statementView = null;
  }
}
