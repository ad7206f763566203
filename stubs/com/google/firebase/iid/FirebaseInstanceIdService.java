// Stand-in for Firebase's FirebaseInstanceIdService: a plain Service; onTokenRefresh is only called by whoever
// starts the app's subclass (no token server exists here).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
