/*
 * Hosts the sync adapter for the platform sync framework. onCreate builds one ZifySyncAdapter on
 * the application context under a class-wide lock. onBind returns that adapter's binder, so it
 * relies on onCreate having run first.
 */
package com.braraNia.backend.backgroundsync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class SyncService extends Service
{

    private static final Object syncLock = new Object();
    private ZifySyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized ( syncLock ) {
            syncAdapter = new ZifySyncAdapter( getApplicationContext(), true );
        }
    }

    @Nullable
    @Override
    public IBinder onBind( Intent intent ) {
        return syncAdapter.getSyncAdapterBinder();
    }

}
