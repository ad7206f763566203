/*
 * Connects a DriveViewHolder to its item layout. The constructor finds the name text, the rider
 * image and two image buttons by id, stores them in the holder's fields, and wires the call and
 * chat buttons to the holder's call() and chat() through debounced click listeners. unbind()
 * reverses this by nulling the holder's fields and removing both listeners. It may run only once,
 * since a second call finds target already null and throws.
 */
package com.braraNia.ui.driveride;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class CurrentDriverDetailsAdapterVertical$DriveViewHolder_ViewBinding implements Unbinder {
  private CurrentDriverDetailsAdapterVertical.DriveViewHolder target;

  /**
   * Kept so unbind() can detach the click listener after the holder's callBtn field has already
   * been nulled.
   */
  private View callBtnView;

  private View chatBtnView;

  @UiThread
  public CurrentDriverDetailsAdapterVertical$DriveViewHolder_ViewBinding(
      final CurrentDriverDetailsAdapterVertical.DriveViewHolder target, View source) {
    this.target = target;

    View view;
    target.riderName = Utils.findRequiredViewAsType(source, R.id.rider_name, "field 'riderName'", TextView.class);
    target.riderImg = Utils.findRequiredViewAsType(source, R.id.rider_img, "field 'riderImg'", ImageView.class);
    // Looked up as a plain View first because the same view both fills a field and gets a click
    // handler.
    view = Utils.findRequiredView(source, R.id.curr_drive_call, "field 'callBtn' and method 'call'");
    target.callBtn = Utils.castView(view, R.id.curr_drive_call, "field 'callBtn'", ImageButton.class);
    callBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.curr_drive_chat, "field 'chatBtn' and method 'chat'");
    target.chatBtn = Utils.castView(view, R.id.curr_drive_chat, "field 'chatBtn'", ImageButton.class);
    chatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentDriverDetailsAdapterVertical.DriveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riderName = null;
    target.riderImg = null;
    target.callBtn = null;
    target.chatBtn = null;

    callBtnView.setOnClickListener(null);
    callBtnView = null;
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
  }
}
