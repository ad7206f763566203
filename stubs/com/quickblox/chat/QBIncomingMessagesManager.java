// Stand-in for QuickBlox's incoming messages manager: each listener belongs to the user logged in
// to chat when it was added, and gets (on the main looper) the messages sent to that user.
package com.quickblox.chat;

import android.os.Handler;
import android.os.Looper;

import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.server.LocalBackend;
import com.quickblox.users.model.QBUser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBIncomingMessagesManager {

    private final QBChatService chatService;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    private static final class Registration {
        final Integer userId;
        final QBChatDialogMessageListener listener;

        Registration(Integer userId, QBChatDialogMessageListener listener) {
            this.userId = userId;
            this.listener = listener;
        }
    }

    QBIncomingMessagesManager(QBChatService chatService) {
        this.chatService = chatService;
    }

    /**
     * Ignored when nobody is logged in to chat, or when this listener is already registered for
     * the logged-in user.
     */
    public void addDialogMessageListener(QBChatDialogMessageListener listener) {
        QBUser user = chatService.getUser();
        if (user == null) {
            return;
        }
        for (Registration registration : registrations) {
            if (registration.listener == listener && user.getId().equals(registration.userId)) {
                return;
            }
        }
        registrations.add(new Registration(user.getId(), listener));
    }

    /**
     * Hands a copy of the message to each listener of the recipient; returns whether there was
     * one.
     */
    boolean dispatch(Integer recipientId, final String dialogId, QBChatMessage message,
                     final Integer senderId) {
        boolean listening = false;
        Handler main = new Handler(Looper.getMainLooper());
        for (final Registration registration : registrations) {
            if (recipientId.equals(registration.userId)) {
                listening = true;
                final QBChatMessage copy = LocalBackend.copyOf(message);
                main.post(() -> registration.listener.processMessage(dialogId, copy, senderId));
            }
        }
        return listening;
    }

    void clear() {
        registrations.clear();
    }
}
