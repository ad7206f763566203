// Stand-in for Crashlytics: records nothing and sends nothing; log(priority, tag, msg) still writes to
// logcat as the real one does.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void logException(Throwable throwable) {
    }

    public static void log(String msg) {
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void setUserIdentifier(String identifier) {
    }

    public static class Builder {

        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
