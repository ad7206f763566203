// Stand-in for MoEngage's SDKTask: the base of the app's DataTrackingOptOutTask. Nothing here queues or
// runs tasks; whoever holds one calls execute().
package com.moengage.core.executor;

import android.content.Context;

public abstract class SDKTask {

    protected Context mContext;

    public SDKTask(Context context) {
        mContext = context;
    }

    public abstract TaskResult execute();

    public abstract boolean isSynchronous();

    public abstract String getTaskTag();
}
