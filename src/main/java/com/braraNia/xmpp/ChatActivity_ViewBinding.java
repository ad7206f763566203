/*
 * Connects ChatActivity's view fields and two click methods to its layout. The constructor finds
 * each view by id, checks its type, stores it in the activity, and attaches debounced listeners
 * that call toolbarClicked and sendChatMessage. unbind reverses all of it and may run only once.
 * The one-argument constructor searches the window's decor view, so the activity's content view
 * must already be set.
 */
package com.braraNia.xmpp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.widgets.CircularProgressView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which marks the bindings as cleared.
   */
  private ChatActivity target;

  /**
   * Views with listeners are kept so unbind can remove those listeners; the send button has no
   * activity field, so its field here is its only reference.
   */
  private View chatBackArrowView;

  private View sendButtonView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type.
    target.messageET = Utils.findRequiredViewAsType(source, R.id.messageEdit, "field 'messageET'", EditText.class);
    target.messagesListView = Utils.findRequiredViewAsType(source, R.id.messagesContainer, "field 'messagesListView'", RecyclerView.class);
    target.chatActivityToolbar = Utils.findRequiredViewAsType(source, R.id.chatActivityToolbar, "field 'chatActivityToolbar'", Toolbar.class);
    target.connLostViewSwitcher = Utils.findRequiredViewAsType(source, R.id.chat_conn_lost_viewswitcher, "field 'connLostViewSwitcher'", ViewSwitcher.class);
    target.reconnectionStatusTv = Utils.findRequiredViewAsType(source, R.id.reconnecting_in, "field 'reconnectionStatusTv'", TextView.class);
    target.connectionLostLL = Utils.findRequiredViewAsType(source, R.id.connection_lost_layout, "field 'connectionLostLL'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.chat_container, "field 'mMainContainer'", LinearLayout.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.chat_profile_photo, "field 'profileImage'", ImageView.class);
    target.profileNameTv = Utils.findRequiredViewAsType(source, R.id.chat_action_bar_profilename, "field 'profileNameTv'", TextView.class);
    target.firstConnLL = Utils.findRequiredViewAsType(source, R.id.first_connection, "field 'firstConnLL'", LinearLayout.class);
    target.firstConnectionStatus = Utils.findRequiredViewAsType(source, R.id.first_connection_status, "field 'firstConnectionStatus'", TextView.class);
    // This view serves both a field and a click method, so it is found once untyped, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.chat_backarrow, "field 'chatBackArrow' and method 'toolbarClicked'");
    target.chatBackArrow = Utils.castView(view, R.id.chat_backarrow, "field 'chatBackArrow'", ImageView.class);
    chatBackArrowView = view;
    // The debouncing listener drops further clicks until its posted re-enable runs, so a fast
    // double tap calls toolbarClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarClicked();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.chat_messages_loading, "field 'progress'", SmoothProgressBar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.chat_coordinate_l, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The send button is bound only to sendChatMessage, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.chatSendButton, "method 'sendChatMessage'");
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendChatMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageET = null;
    target.messagesListView = null;
    target.chatActivityToolbar = null;
    target.connLostViewSwitcher = null;
    target.reconnectionStatusTv = null;
    target.connectionLostLL = null;
    target.progressView = null;
    target.mMainContainer = null;
    target.profileImage = null;
    target.profileNameTv = null;
    target.firstConnLL = null;
    target.firstConnectionStatus = null;
    target.chatBackArrow = null;
    target.progress = null;
    target.coordinatorLayout = null;

    // The anonymous listeners hold target, so they are removed to stop the views keeping the
    // activity reachable after unbind.
    chatBackArrowView.setOnClickListener(null);
    chatBackArrowView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
