// Stand-in for OneSignal's OSSubscriptionState: the locally generated player id (null before init()).
package com.onesignal;

public class OSSubscriptionState {

    private final String userId;

    OSSubscriptionState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
