// Stand-in for OneSignal's OSNotificationReceivedResult: what the app's extender service is handed.
package com.onesignal;

public class OSNotificationReceivedResult {

    public OSNotificationPayload payload;
}
