// Stand-in for QuickBlox's QBAuth: opens and closes the REST session on the local QuickBlox store.
package com.quickblox.auth;

import com.quickblox.auth.session.QBSession;
import com.quickblox.core.server.LocalBackend;
import com.quickblox.core.server.Performer;
import com.quickblox.users.model.QBUser;

public final class QBAuth {

    private QBAuth() {
    }

    /**
     * A session without a user.
     */
    public static Performer<QBSession> createSession() {
        return new Performer<>(() -> {
            LocalBackend.setSessionUserId(null);
            return new QBSession(null);
        });
    }

    /**
     * A session of the user whose login and password match; fails with "Unauthorized" otherwise.
     */
    public static Performer<QBSession> createSession(final QBUser user) {
        return new Performer<>(() -> {
            Integer userId = LocalBackend.authenticate(user).getId();
            LocalBackend.setSessionUserId(userId);
            return new QBSession(userId);
        });
    }

    public static Performer<Void> deleteSession() {
        return new Performer<>(() -> {
            LocalBackend.setSessionUserId(null);
            return null;
        });
    }
}
