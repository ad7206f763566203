// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain Service whose callbacks do
// nothing until the app overrides them. Pushes arrive only when the device stand-in calls
// onMessageReceived(new RemoteMessage(from, data)) on the app's subclass.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }
}
