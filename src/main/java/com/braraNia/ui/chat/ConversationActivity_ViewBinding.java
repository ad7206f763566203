/*
 * Binds the views of a ConversationActivity's layout to the activity's fields and wires two click
 * handlers, then undoes all of it on unbind. The constructor looks up each required view by id
 * under a source view, casts it and assigns it to the activity. The back arrow and send button
 * also get debounced listeners that call toolbarClicked and sendChatMessage on the activity. Those
 * two views are kept in fields so unbind can detach their listeners, and unbind clears the target
 * so that a second call throws.
 */
package com.braraNia.ui.chat;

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

public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeat call.
   */
  private ConversationActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back arrow; sendButtonView below serves
   * the same purpose for the send button.
   */
  private View backArrowView;

  private View sendButtonView;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view tree; a missing one makes the lookup throw rather than leave a null field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.chat_container, "field 'mMainContainer'", LinearLayout.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.chat_profile_photo, "field 'profileImage'", ImageView.class);
    target.profileNameTv = Utils.findRequiredViewAsType(source, R.id.chat_action_bar_profilename, "field 'profileNameTv'", TextView.class);
    target.firstConnLL = Utils.findRequiredViewAsType(source, R.id.first_connection, "field 'firstConnLL'", LinearLayout.class);
    target.firstConnectionStatus = Utils.findRequiredViewAsType(source, R.id.first_connection_status, "field 'firstConnectionStatus'", TextView.class);
    // Looked up as a plain View first because the same view serves both the chatBackArrow field
    // and the click handler; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.chat_backarrow, "field 'chatBackArrow' and method 'toolbarClicked'");
    target.chatBackArrow = Utils.castView(view, R.id.chat_backarrow, "field 'chatBackArrow'", ImageView.class);
    backArrowView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // toolbarClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarClicked();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.chat_messages_loading, "field 'progress'", SmoothProgressBar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.chat_coordinate_l, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.chatActivityToolbar = Utils.findRequiredViewAsType(source, R.id.chatActivityToolbar, "field 'chatActivityToolbar'", Toolbar.class);
    target.connLostViewSwitcher = Utils.findRequiredViewAsType(source, R.id.chat_conn_lost_viewswitcher, "field 'connLostViewSwitcher'", ViewSwitcher.class);
    target.reconnectionStatusTv = Utils.findRequiredViewAsType(source, R.id.reconnecting_in, "field 'reconnectionStatusTv'", TextView.class);
    target.connectionLostLL = Utils.findRequiredViewAsType(source, R.id.connection_lost_layout, "field 'connectionLostLL'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.MessageInputText = Utils.findRequiredViewAsType(source, R.id.messageEdit, "field 'MessageInputText'", EditText.class);
    target.userMessagesList = Utils.findRequiredViewAsType(source, R.id.messagesContainer, "field 'userMessagesList'", RecyclerView.class);
    // No field receives the send button; it is found only to attach the sendChatMessage handler.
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
    ConversationActivity target = this.target;
    // Clearing target before anything else makes unbind one-shot: a second call finds null and
    // throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainer = null;
    target.profileImage = null;
    target.profileNameTv = null;
    target.firstConnLL = null;
    target.firstConnectionStatus = null;
    target.chatBackArrow = null;
    target.progress = null;
    target.coordinatorLayout = null;
    target.chatActivityToolbar = null;
    target.connLostViewSwitcher = null;
    target.reconnectionStatusTv = null;
    target.connectionLostLL = null;
    target.progressView = null;
    target.MessageInputText = null;
    target.userMessagesList = null;

    // The anonymous listeners capture target, so they are detached to stop the views from keeping
    // the activity reachable.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
