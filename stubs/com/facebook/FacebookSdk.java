// Stand-in for the Facebook SDK's FacebookSdk: keeps the application context. Like the real SDK,
// which starts itself with the application, it falls back to the running application when
// sdkInitialize has not been called yet.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            try {
                applicationContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The SDK has not been initialized", e);
            }
        }
        return applicationContext;
    }
}
