/*
 * Starts the OneSignal push SDK, showing nothing while the app is in focus and unsubscribing when
 * notifications are disabled.
 */
package com.braraNia.gcm;

import android.content.Context;

import com.onesignal.OneSignal;

public class OneSignalHelper {
    public static void initOneSignal(Context context) {
        OneSignal.startInit(context)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }
}
