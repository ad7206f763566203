// Stand-in for QuickBlox's QBSession: a session opened on the local QuickBlox store. The user id
// is null for a session opened without a user.
package com.quickblox.auth.session;

public class QBSession {

    private final Integer userId;

    public QBSession(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }
}
