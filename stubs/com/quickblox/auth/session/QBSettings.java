// Stand-in for QuickBlox's QBSettings: the application credentials. The local QuickBlox store
// needs none, so nothing is kept.
package com.quickblox.auth.session;

import android.content.Context;

public class QBSettings {

    private static final QBSettings instance = new QBSettings();

    public static QBSettings getInstance() {
        return instance;
    }

    public QBSettings init(Context context, String applicationId, String authorizationKey,
                           String authorizationSecret) {
        return this;
    }

    public QBSettings setAccountKey(String accountKey) {
        return this;
    }

    public QBSettings setEnablePushNotification(boolean enable) {
        return this;
    }
}
