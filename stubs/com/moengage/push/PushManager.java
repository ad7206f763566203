// Stand-in for MoEngage's PushManager: MoEngage campaigns need MoEngage's server, so a MoEngage push
// handed over here is only logged.
package com.moengage.push;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class PushManager {

    private static PushManager instance;

    private final PushHandler pushHandler = new PushHandler() {
        @Override
        public void handlePushPayload(Context context, Map<String, String> payload) {
            Log.i("MoEngage", "push not shown: " + payload);
        }
    };

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public PushHandler getPushHandler() {
        return pushHandler;
    }

    public interface PushHandler {
        void handlePushPayload(Context context, Map<String, String> payload);
    }
}
