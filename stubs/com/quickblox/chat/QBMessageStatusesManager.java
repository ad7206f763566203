// Stand-in for QuickBlox's message statuses manager: each listener belongs to the user logged in
// to chat when it was added, and gets (on the main looper) the delivery receipts of that user's
// messages.
package com.quickblox.chat;

import android.os.Handler;
import android.os.Looper;

import com.quickblox.chat.listeners.QBMessageStatusListener;
import com.quickblox.users.model.QBUser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBMessageStatusesManager {

    private final QBChatService chatService;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    private static final class Registration {
        final Integer userId;
        final QBMessageStatusListener listener;

        Registration(Integer userId, QBMessageStatusListener listener) {
            this.userId = userId;
            this.listener = listener;
        }
    }

    QBMessageStatusesManager(QBChatService chatService) {
        this.chatService = chatService;
    }

    /**
     * Ignored for null, when nobody is logged in to chat, or when this listener is already
     * registered for the logged-in user.
     */
    public void addMessageStatusListener(QBMessageStatusListener listener) {
        QBUser user = chatService.getUser();
        if (listener == null || user == null) {
            return;
        }
        for (Registration registration : registrations) {
            if (registration.listener == listener && user.getId().equals(registration.userId)) {
                return;
            }
        }
        registrations.add(new Registration(user.getId(), listener));
    }

    public void removeMessageStatusListener(QBMessageStatusListener listener) {
        for (Registration registration : registrations) {
            if (registration.listener == listener) {
                registrations.remove(registration);
            }
        }
    }

    void dispatchDelivered(Integer senderId, final String messageId, final String dialogId,
                           final Integer recipientId) {
        Handler main = new Handler(Looper.getMainLooper());
        for (final Registration registration : registrations) {
            if (senderId.equals(registration.userId)) {
                main.post(() -> registration.listener.processMessageDelivered(messageId, dialogId,
                        recipientId));
            }
        }
    }

    void clear() {
        registrations.clear();
    }
}
