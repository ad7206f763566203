// Stand-in for OneSignal's NotificationExtenderService: an IntentService. Started with an Intent whose
// extra "additionalData" holds the push's custom data as JSON text, it hands that payload to
// onNotificationProcessing on its worker thread, as OneSignal does when a push arrives. Nothing here
// talks to OneSignal's server.
package com.onesignal;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends IntentService {

    public static final String EXTRA_ADDITIONAL_DATA = "additionalData";

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = new OSNotificationPayload();
        String additionalData = intent.getStringExtra(EXTRA_ADDITIONAL_DATA);
        if (additionalData != null) {
            try {
                result.payload.additionalData = new JSONObject(additionalData);
            } catch (JSONException e) {
                Log.w("OneSignal", "push data is not a JSON object: " + additionalData);
            }
        }
        onNotificationProcessing(result);
    }
}
