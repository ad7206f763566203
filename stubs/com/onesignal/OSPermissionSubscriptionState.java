// Stand-in for OneSignal's OSPermissionSubscriptionState: carries the subscription state.
package com.onesignal;

/**
 * Unlike OneSignal's, it has no permission status.
 */
public class OSPermissionSubscriptionState {

    private final OSSubscriptionState subscriptionStatus;

    OSPermissionSubscriptionState(OSSubscriptionState subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public OSSubscriptionState getSubscriptionStatus() {
        return subscriptionStatus;
    }
}
