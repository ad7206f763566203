// Stand-in for MoEngage's Logger: writes to logcat.
package com.moengage.core;

import android.util.Log;

public class Logger {

    private static final String TAG = "MoEngage";

    public static void v(String message) {
        Log.v(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void f(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
