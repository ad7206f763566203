/*
 * Connects LrRedeemOptionsActivity's bound fields and handlers to its views. The constructor looks
 * up each view by id, assigns the fields, and attaches click listeners and a text watcher that
 * call onRedeemClicked, onAmountEnterd and onClick on the activity. It keeps each view that has a
 * listener so that unbind can detach the listeners and null every field. unbind may run only once.
 */
package com.braraNia.ui.extras.lr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class LrRedeemOptionsActivity_ViewBinding implements Unbinder {
  private LrRedeemOptionsActivity target;

  /**
   * These view references exist only so that unbind can remove the listeners attached in the
   * constructor.
   */
  private View redeemButtonView;

  private View amountView;

  private TextWatcher amountTextWatcher;

  private View redeem2kView;

  private View redeem1500View;

  private View redeem1000View;

  private View redeem500View;

  @UiThread
  public LrRedeemOptionsActivity_ViewBinding(LrRedeemOptionsActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LrRedeemOptionsActivity_ViewBinding(final LrRedeemOptionsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong type; the quoted string names
    // the field in that error message.
    target.mRedeemOptionsLIst = Utils.findRequiredViewAsType(source, R.id.redeem_options_list, "field 'mRedeemOptionsLIst'", RecyclerView.class);
    target.coinsTv = Utils.findRequiredViewAsType(source, R.id.zifyCoinsTv, "field 'coinsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lrRedeemBtn, "field 'redeemBtn' and method 'onRedeemClicked'");
    target.redeemBtn = Utils.castView(view, R.id.lrRedeemBtn, "field 'redeemBtn'", Button.class);
    redeemButtonView = view;
    // The debouncing listener filters rapid repeated clicks before they reach onRedeemClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lr_amt_et, "field 'enteredEt' and method 'onAmountEnterd'");
    target.enteredEt = Utils.castView(view, R.id.lr_amt_et, "field 'enteredEt'", EditText.class);
    amountView = view;
    // Only onTextChanged forwards the text, which matches the TEXT_CHANGED callback declared on
    // onAmountEnterd; the other two methods do nothing.
    amountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAmountEnterd(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    // All four presets share the activity's onClick, which tells them apart by view id; the view
    // is cast to Button before the call.
    view = Utils.findRequiredView(source, R.id.redeem_500_btn, "method 'onClick'");
    redeem500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.redeem_1000_btn, "method 'onClick'");
    redeem1000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.redeem_1500_btn, "method 'onClick'");
    redeem1500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.redeem_2k_btn, "method 'onClick'");
    redeem2kView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    // The list follows the order 500, 1000, 1500, 2000, which enableRedeemOptions relies on when
    // it enables buttons by index.
    target.redeemBtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.redeem_500_btn, "field 'redeemBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.redeem_1000_btn, "field 'redeemBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.redeem_1500_btn, "field 'redeemBtns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.redeem_2k_btn, "field 'redeemBtns'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LrRedeemOptionsActivity target = this.target;
    // A second call throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedeemOptionsLIst = null;
    target.coinsTv = null;
    target.redeemBtn = null;
    target.enteredEt = null;
    target.redeemBtns = null;

    redeemButtonView.setOnClickListener(null);
    redeemButtonView = null;
    ((TextView) amountView).removeTextChangedListener(amountTextWatcher);
    // The watcher is removed before the reference is dropped, so the field stops calling into the
    // activity.
    amountTextWatcher = null;
    amountView = null;
    redeem500View.setOnClickListener(null);
    redeem500View = null;
    redeem1000View.setOnClickListener(null);
    redeem1000View = null;
    redeem1500View.setOnClickListener(null);
    redeem1500View = null;
    redeem2kView.setOnClickListener(null);
    redeem2kView = null;
  }
}
