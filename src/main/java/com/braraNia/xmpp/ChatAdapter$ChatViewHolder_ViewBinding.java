/*
 * Fills ChatViewHolder's view fields from a chat message row and clears them again.
 * ButterKnife.bind in the holder's constructor reaches this class by its name. The constructor
 * looks up all eleven fields by id and type, and unbind nulls the same fields once.
 */
package com.braraNia.xmpp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braraNia.R;

/**
 * Binds the views of a chat message row to the fields of ChatViewHolder.
 */
public class ChatAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are bound; null after unbind.
   */
  private ChatAdapter.ChatViewHolder holder;

  /**
   * Only fields are bound here, with no listeners; every lookup is required, so the row layout
   * must contain all eleven ids or construction throws.
   */
  @UiThread
  public ChatAdapter$ChatViewHolder_ViewBinding(ChatAdapter.ChatViewHolder holder, View source) {
    this.holder = holder;

    holder.txtMessageMine = Utils.findRequiredViewAsType(source, R.id.txtMessage_mine, "field 'txtMessageMine'", TextView.class);
    holder.txtMessageTheir = Utils.findRequiredViewAsType(source, R.id.txtMessage_their, "field 'txtMessageTheir'", TextView.class);
    holder.timestampInfoMine = Utils.findRequiredViewAsType(source, R.id.timeStampinfo_mine, "field 'timestampInfoMine'", TextView.class);
    holder.timestampInfoTheir = Utils.findRequiredViewAsType(source, R.id.timeStampInfo_their, "field 'timestampInfoTheir'", TextView.class);
    holder.chatBubbleMine = Utils.findRequiredViewAsType(source, R.id.chat_bubble_item_mine, "field 'chatBubbleMine'", FrameLayout.class);
    holder.chatBubbleTheir = Utils.findRequiredViewAsType(source, R.id.chat_bubble_item_their, "field 'chatBubbleTheir'", FrameLayout.class);
    holder.chatBubbleMineBg = Utils.findRequiredViewAsType(source, R.id.contentWithBackground_mine, "field 'chatBubbleMineBg'", LinearLayout.class);
    holder.chatBubbleTheirBg = Utils.findRequiredViewAsType(source, R.id.contentWithBackground_their, "field 'chatBubbleTheirBg'", LinearLayout.class);
    // Assigns the holder's waitinngIcon field, which ChatAdapter uses to show the delivery status
    // of own messages.
    holder.waitinngIcon = Utils.findRequiredViewAsType(source, R.id.waiting_icon_mine, "field 'waitinngIcon'", ImageView.class);
    holder.theirContainer = Utils.findRequiredViewAsType(source, R.id.chat_bubble_item_their_container, "field 'theirContainer'", RelativeLayout.class);
    holder.mineContainer = Utils.findRequiredViewAsType(source, R.id.chat_bubble_item_mine_container, "field 'mineContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.ChatViewHolder holder = this.holder;
    // Calling unbind twice throws, since holder is already null the second time.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Nulling the fields drops the holder's references to the row's views.
    holder.txtMessageMine = null;
    holder.txtMessageTheir = null;
    holder.timestampInfoMine = null;
    holder.timestampInfoTheir = null;
    holder.chatBubbleMine = null;
    holder.chatBubbleTheir = null;
    holder.chatBubbleMineBg = null;
    holder.chatBubbleTheirBg = null;
    holder.waitinngIcon = null;
    holder.theirContainer = null;
    holder.mineContainer = null;
  }
}
