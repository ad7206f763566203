// Stand-in for OneSignal's OSNotificationPayload: the custom data of a push.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    public JSONObject additionalData;
}
