/*
 * Binds the SOS screen's views to SOSActivity's fields and links taps on the close icon, the call
 * card and the chat card to closeSOS, initEmergencyCall and initLiveChat. Every lookup is required
 * and throws when its id is missing. The views that carry click listeners are kept so that unbind
 * can clear the fields and detach the listeners. A second unbind call throws.
 */
package com.braraNia.phase1.ui.view.sos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class SOSActivity_ViewBinding implements Unbinder {
  private SOSActivity target;

  /**
   * These three views are held only so that unbind can remove their click listeners.
   */
  private View viewClose;

  private View viewEmergencyCall;

  private View viewLiveChat;

  @UiThread
  public SOSActivity_ViewBinding(SOSActivity target) {
    // Searches the window's decor view, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SOSActivity_ViewBinding(final SOSActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view is reported for each.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'closeSOS'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // Debouncing drops a repeated tap before the first is handled, so the close action runs once
    // per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeSOS();
      }
    });
    target.ivEmergencyCall = Utils.findRequiredViewAsType(source, R.id.iv_emergency_call, "field 'ivEmergencyCall'", ImageView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", TextView.class);
    target.tvEmergencyContactNo = Utils.findRequiredViewAsType(source, R.id.tv_emergency_contact_no, "field 'tvEmergencyContactNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardView1, "field 'cvEmergencyCall' and method 'initEmergencyCall'");
    target.cvEmergencyCall = Utils.castView(view, R.id.cardView1, "field 'cvEmergencyCall'", CardView.class);
    viewEmergencyCall = view;
    // A rapid second tap on the call card cannot open the dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initEmergencyCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardView2, "field 'cvLiveChat' and method 'initLiveChat'");
    target.cvLiveChat = Utils.castView(view, R.id.cardView2, "field 'cvLiveChat'", CardView.class);
    viewLiveChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initLiveChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SOSActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivEmergencyCall = null;
    target.tvCounter = null;
    target.tvEmergencyContactNo = null;
    target.cvEmergencyCall = null;
    target.cvLiveChat = null;

    // Removing the listeners drops their captured reference to the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewEmergencyCall.setOnClickListener(null);
    viewEmergencyCall = null;
    viewLiveChat.setOnClickListener(null);
    viewLiveChat = null;
  }
}
