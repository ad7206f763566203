// Stand-in for QuickBlox's DialogUtils: builds the local copy of a private dialog, to be created
// on the store or initialised for chat.
package com.quickblox.chat.utils;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.users.model.QBUser;

import java.util.Collections;

public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A private dialog with the given user, named after the user's full name (or login).
     */
    public static QBChatDialog buildDialog(QBUser user) {
        QBChatDialog dialog = buildPrivateDialog(user.getId());
        dialog.setName(user.getFullName() != null ? user.getFullName() : user.getLogin());
        return dialog;
    }

    public static QBChatDialog buildPrivateDialog(int recipientId) {
        QBChatDialog dialog = new QBChatDialog();
        dialog.setType(QBDialogType.PRIVATE);
        dialog.setOccupantsIds(Collections.singletonList(recipientId));
        return dialog;
    }
}
