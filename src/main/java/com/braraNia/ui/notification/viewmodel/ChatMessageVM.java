/*
 * Builds chat push text. The content is the message itself or, when more than one message is
 * unread, a formatted unread count. The title is the sender's name or a fallback string, and
 * getBigTextStyle puts both into the expanded view.
 */
package com.braraNia.ui.notification.viewmodel;

import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.braraNia.R;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.ui.ZifyApplication;

/**
 * ViewModel for chat notification
 *
 */

public class ChatMessageVM extends AbsPushViewModel {


  public ChatMessageVM(PushDataModel model) {
    super(model);
  }

  @Override
  public String createContentText() {
    String message = responseModel.getMessage();
    // A count of 1 or 0 keeps the raw message; a count of 3 replaces it with unread_msg_count
    // formatted with 3.
    if(responseModel.getChatUnreadCount() > 1) {
      message = ZifyApplication.getInstance().getString(R.string.unread_msg_count, responseModel.getChatUnreadCount());
    }
    return message;
  }

  @Override
  public String createTitleText() {
    String title = responseModel.getIncomingChatPersonName();
    if (TextUtils.isEmpty(title)) {
      title = ZifyApplication.getInstance().getString(R.string.chat_msg_title);
    }
    return title;
  }

  public NotificationCompat.BigTextStyle getBigTextStyle() {
    return new NotificationCompat.BigTextStyle()
            .bigText(createContentText())
            .setBigContentTitle(createTitleText())
            .setSummaryText(ZifyApplication.getInstance().getString(R.string.app_name));
  }

}
