// Stand-in for QuickBlox's QBRestChatService: dialog and history requests on the local QuickBlox
// store, made as the user of the REST session (or, without one, the user logged in to chat).
package com.quickblox.chat;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.core.server.LocalBackend;
import com.quickblox.core.server.Performer;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.List;

public final class QBRestChatService {

    private QBRestChatService() {
    }

    public static Performer<ArrayList<QBChatDialog>> getChatDialogs(final QBDialogType type,
                                                                    final QBRequestGetBuilder builder) {
        return new Performer<>(() -> LocalBackend.getDialogs(currentUserId(), type, builder));
    }

    public static Performer<ArrayList<QBChatMessage>> getDialogMessages(final QBChatDialog dialog,
                                                                        final QBRequestGetBuilder builder) {
        return new Performer<>(() -> {
            currentUserId();
            return LocalBackend.getMessages(dialog.getDialogId(), builder);
        });
    }

    /**
     * Marks every message of the dialog read for the current user (the ids are not looked at).
     */
    public static Performer<Void> markMessagesAsRead(final String dialogId, final List<String> messageIds) {
        return new Performer<>(() -> {
            LocalBackend.markRead(dialogId, currentUserId());
            return null;
        });
    }

    /**
     * Creates the dialog with the current user as one occupant.
     */
    public static Performer<QBChatDialog> createChatDialog(final QBChatDialog dialog) {
        return new Performer<>(() -> LocalBackend.createDialog(dialog, currentUserId()));
    }

    private static int currentUserId() throws QBResponseException {
        Integer userId = LocalBackend.getSessionUserId();
        if (userId == null) {
            QBUser chatUser = QBChatService.getInstance().getUser();
            userId = chatUser != null ? chatUser.getId() : null;
        }
        if (userId == null) {
            throw new QBResponseException("Unauthorized");
        }
        return userId;
    }
}
