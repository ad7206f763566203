/*
 * Provides one shared call-log reader chosen by API level and device support. getInstance builds
 * it lazily under a class lock; on API 22 and above it uses SupportedCallLogReader when
 * isSupported allows and FallbackCallLogReader otherwise, and below that LegacyCallLogReader.
 */
package com.truecaller.calllog;

import android.content.Context;
import android.os.Build;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import unnamed.FallbackCallLogReader;
import unnamed.LegacyCallLogReader;

public abstract class CallLogReader {

    /**
     * Call-log columns kept here for subclasses to use as a shared projection.
     */
    protected static final String[] columns = {
            CallLog.Calls._ID,
            CallLog.Calls.DATE,
            CallLog.Calls.NUMBER,
            CallLog.Calls.TYPE,
            CallLog.Calls.DURATION,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.NEW,
            CallLog.Calls.IS_READ,
    };
    /**
     * volatile so that the unlocked read in getInstance sees a fully built reader.
     */
    @Nullable
    private static volatile CallLogReader instance = null;

    protected CallLogReader() {
    }

    @NonNull
    public static CallLogReader getInstance(@NonNull final Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (CallLogReader.class) {
            // Re-checked under the lock so two threads that both pass the first check still create
            // only one reader; the context given to any later call is ignored.
            if (instance != null) {
                return instance;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (SupportedCallLogReader.isSupported(context)) {
                    instance = new SupportedCallLogReader(context);
                } else {
                    instance = new FallbackCallLogReader(context);
                }
            } else {
                instance = new LegacyCallLogReader();
            }
            return instance;
        }
    }

}
