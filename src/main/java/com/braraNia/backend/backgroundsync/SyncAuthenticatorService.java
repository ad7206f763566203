/*
 * Hands the system the binder of a single SyncAuthenticator that is created together with the
 * service.
 */
package com.braraNia.backend.backgroundsync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service through which the system reaches SyncAuthenticator.
 */
public class SyncAuthenticatorService extends Service {

    /**
     * There is one instance per service object, and every bind gets that instance's binder.
     */
    private SyncAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate before any onBind, so onBind never reads a null field.
        authenticator = new SyncAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
