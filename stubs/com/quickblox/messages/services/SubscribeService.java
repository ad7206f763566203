// Stand-in for QuickBlox's SubscribeService: push subscriptions. There is no push server, so
// these do nothing.
package com.quickblox.messages.services;

import android.content.Context;

public final class SubscribeService {

    private SubscribeService() {
    }

    public static void subscribeToPushes(Context context, boolean resubscribe) {
    }

    public static void unSubscribeFromPushes(Context context) {
    }
}
