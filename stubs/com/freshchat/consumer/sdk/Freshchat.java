// Stand-in for Freshchat support chat: there is no Freshchat server, so init, the user and opening the
// conversations only go to logcat.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

/**
 * resetUser only swaps in an empty in-memory user, and does nothing before getInstance has run;
 * the SDK also clears stored user data.
 */
public class Freshchat {

    private static final String TAG = "Freshchat";

    private static Freshchat instance;

    private FreshchatUser user = new FreshchatUser();

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        Log.i(TAG, "init");
    }

    public synchronized FreshchatUser getUser() {
        return user;
    }

    public synchronized void setUser(FreshchatUser user) {
        this.user = user;
        Log.i(TAG, "user " + user);
    }

    public static void showConversations(Context context) {
        Log.i(TAG, "showConversations: support chat is not available here");
    }

    public static synchronized void resetUser(Context context) {
        if (instance != null) {
            instance.user = new FreshchatUser();
        }
    }
}
