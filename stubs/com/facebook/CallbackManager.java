// Stand-in for the Facebook SDK's CallbackManager: the key a login callback is registered under.
// The login stand-in answers without starting an activity, so no activity result is for it.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private CallbackManager() {
    }

    /**
     * Returns false: logins are answered directly to the registered callback.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
