package com.truecaller.calllog;

import android.content.Context;
import android.provider.CallLog;
import android.support.annotation.NonNull;

/**
 * Reader for devices (API 22 and later) whose call log provider is there to be read.
 */
public class SupportedCallLogReader extends CallLogReader {

    SupportedCallLogReader(@NonNull Context context) {
        super();
    }

    static boolean isSupported(@NonNull Context context) {
        return context.getPackageManager().resolveContentProvider(CallLog.AUTHORITY, 0) != null;
    }
}
