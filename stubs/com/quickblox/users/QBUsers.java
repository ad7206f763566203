// Stand-in for QuickBlox's QBUsers: sign-up, sign-in and user lookup on the local QuickBlox store.
package com.quickblox.users;

import com.quickblox.core.server.LocalBackend;
import com.quickblox.core.server.Performer;
import com.quickblox.users.model.QBUser;

public final class QBUsers {

    private QBUsers() {
    }

    /**
     * Registers the user (login, at least 8 characters of password) and returns it with its id.
     */
    public static Performer<QBUser> signUp(final QBUser user) {
        return new Performer<>(() -> LocalBackend.signUp(user));
    }

    /**
     * Opens the REST session of the user whose login and password match and returns that user.
     */
    public static Performer<QBUser> signIn(final QBUser user) {
        return new Performer<>(() -> {
            QBUser signedIn = LocalBackend.authenticate(user);
            LocalBackend.setSessionUserId(signedIn.getId());
            return signedIn;
        });
    }

    /**
     * Closes the REST session.
     */
    public static void signOut() {
        LocalBackend.setSessionUserId(null);
    }

    public static Performer<QBUser> getUserByLogin(final String login) {
        return new Performer<>(() -> LocalBackend.getUserByLogin(login));
    }
}
