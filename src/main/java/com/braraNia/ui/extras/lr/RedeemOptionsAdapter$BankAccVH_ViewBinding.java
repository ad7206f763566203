/*
 * Connects a bank-account row holder to its inflated views. The superclass first binds the shared
 * panel and radio button. This class then looks up the account radio group, two account buttons
 * and the add-bank button, and routes taps on that button to the holder's addBank. The button view
 * is kept so unbind can remove its listener. unbind clears this class's fields before letting the
 * superclass clear the shared ones, and a second call throws IllegalStateException.
 */
package com.braraNia.ui.extras.lr;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class RedeemOptionsAdapter$BankAccVH_ViewBinding extends RedeemOptionsAdapter$BaseHolder_ViewBinding {
  private RedeemOptionsAdapter.BankAccVH target;

  private View addBankView;

  @UiThread
  public RedeemOptionsAdapter$BankAccVH_ViewBinding(final RedeemOptionsAdapter.BankAccVH target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bankAccGrp = Utils.findRequiredViewAsType(source, R.id.bank_acc_radiogrp, "field 'bankAccGrp'", RadioGroup.class);
    target.bankAcc1 = Utils.findRequiredViewAsType(source, R.id.bank_acc1, "field 'bankAcc1'", RadioButton.class);
    target.bankAcc2 = Utils.findRequiredViewAsType(source, R.id.bank_acc2, "field 'bankAcc2'", RadioButton.class);
    // One lookup serves both as the typed button field and as the view that gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.lr_add_bank_btn, "field 'addBankBtn' and method 'addBank'");
    target.addBankBtn = Utils.castView(view, R.id.lr_add_bank_btn, "field 'addBankBtn'", Button.class);
    addBankView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap cannot start the bank
    // settings screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBank();
      }
    });
  }

  @Override
  public void unbind() {
    RedeemOptionsAdapter.BankAccVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankAccGrp = null;
    target.bankAcc1 = null;
    target.bankAcc2 = null;
    target.addBankBtn = null;

    addBankView.setOnClickListener(null);
    addBankView = null;

    super.unbind();
  }
}
