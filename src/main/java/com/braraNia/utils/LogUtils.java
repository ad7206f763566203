/*
 * Sends log calls to Logcat when LOGGING_ENABLED is set and to Crashlytics otherwise, and builds
 * tags under a common prefix. With logging off, message-only calls at debug, info, warn and error
 * level become Crashlytics breadcrumbs. Error calls that carry a Throwable report it as a
 * non-fatal exception. The remaining overloads record nothing while logging is off.
 */
package com.braraNia.utils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class LogUtils {

    /**
     * Public, mutable and false until set; every method reads it on each call, so changing it
     * changes where logs go at once.
     */
    public static boolean LOGGING_ENABLED;
    private static final String LOG_PREFIX = "brarania_";
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    /**
     * Android's limit on tag length. The prefix takes 8 characters, leaving 15. Longer names are
     * cut to 14, so "ProfilePhotoHelper" becomes "brarania_ProfilePhotoHe".
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;

    /**
     * A name longer than 23 minus the prefix length is cut one character shorter than the room
     * left; for example "LocationHelper" has 14 characters, is not cut, and gives a 23-character
     * tag.
     */
    public static String makeLogTag(String str) {
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }

        return LOG_PREFIX + str;
    }

    /**
     * Don't use this when obfuscating class names!
     */
    public static String makeLogTag(Class cls) {
        return makeLogTag(cls.getSimpleName());
    }

    /**
     * Unlike the overload with a Throwable, this one prints without checking Log.isLoggable.
     */
    public static void LOGD(final String tag, String message) {
        if (LOGGING_ENABLED) {
            Log.d(tag, message);
        } else {
            Crashlytics.log(buildCrashLyticsLogString(tag, message));
        }
    }

    /**
     * With logging off, nothing is recorded, not even in Crashlytics.
     */
    public static void LOGD(final String tag, String message, Throwable cause) {
        if (LOGGING_ENABLED) {
            if (Log.isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, message, cause);
            }
        }
    }

    public static void LOGV(final String tag, String message) {
        if (LOGGING_ENABLED) {
            if (Log.isLoggable(tag, Log.VERBOSE)) {
                Log.v(tag, message);
            }
        }
    }

    public static void LOGV(final String tag, String message, Throwable cause) {
        if (LOGGING_ENABLED) {
            if (Log.isLoggable(tag, Log.VERBOSE)) {
                Log.v(tag, message, cause);
            }
        }
    }

    public static void LOGI(final String tag, String message) {
        if (LOGGING_ENABLED) {
            Log.i(tag, message);
        } else {
            Crashlytics.log(buildCrashLyticsLogString(tag, message));
        }
    }

    /**
     * logToCrashlytics matters only when logging is off; it lets a caller keep a message out of
     * the breadcrumbs.
     */
    public static void LOGI(final String tag, String message, boolean logToCrashlytics) {
        if (LOGGING_ENABLED) {
            Log.i(tag, message);
        } else if(logToCrashlytics) {
            Crashlytics.log(buildCrashLyticsLogString(tag, message));
        }
    }

    public static void LOGI(final String tag, String message, Throwable cause) {
        if (LOGGING_ENABLED) {
            Log.i(tag, message, cause);
        }
    }

    public static void LOGW(final String tag, String message) {
        if (LOGGING_ENABLED) {
            Log.w(tag, message);
        } else {
            Crashlytics.log(buildCrashLyticsLogString(tag, message));
        }
    }

    public static void LOGW(final String tag, String message, Throwable cause) {
        if (LOGGING_ENABLED) {
            Log.w(tag, message, cause);
        }
    }

    public static void LOGE(final String tag, String message) {
        if (LOGGING_ENABLED) {
            Log.e(tag, message);
        } else {
            Crashlytics.log(buildCrashLyticsLogString(tag, message));
        }
    }

    /**
     * With logging off, only the Throwable reaches Crashlytics as a non-fatal; the tag and message
     * are dropped.
     */
    public static void LOGE(final String tag, String message, Throwable cause) {
        if (LOGGING_ENABLED) {
            Log.e(tag, message, cause);
        } else {
            Crashlytics.logException(cause);
        }
    }

    public static void LOGE(final String tag, String message, Throwable cause, boolean logToCrashlytics) {
        if (LOGGING_ENABLED) {
            Log.e(tag, message, cause);
        } else if(logToCrashlytics){
            Crashlytics.logException(cause);
        }
    }

    private LogUtils() {
    }

    /**
     * Format of every Crashlytics breadcrumb: tag "A" and message "b" give "A -> b".
     */
    public static String buildCrashLyticsLogString(String tag, String message) {
        return tag + " -> " + message;
    }

}
