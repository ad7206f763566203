// Stand-in for Firebase's FirebaseInstanceId: the token is generated locally once and kept in the app's
// preferences until deleteInstanceId(); no token server is asked. A new token is announced, as Firebase
// does, by starting the app's com.google.firebase.INSTANCE_ID_EVENT service (see FirebaseInstanceIdService).
package com.google.firebase.iid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "firebase_instance_id_standin";
    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;

    static final String INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    private final Context context;
    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /**
     * Never null here; Firebase's getToken() returns null until its server has issued a token.
     */
    public synchronized String getToken() {
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).commit();
            announceNewToken();
        }
        return token;
    }

    /**
     * Only drops the stored token and never throws; Firebase's call goes to the network and may
     * throw IOException.
     */
    public synchronized void deleteInstanceId() throws IOException {
        prefs.edit().remove(KEY_TOKEN).commit();
    }

    private void announceNewToken() {
        Intent event = new Intent(INSTANCE_ID_EVENT).setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(event, 0);
        if (service != null) {
            event.setComponent(new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name));
            context.startService(event);
        }
    }
}
