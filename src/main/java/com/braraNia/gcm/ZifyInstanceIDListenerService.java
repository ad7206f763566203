package com.braraNia.gcm;

import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.braraNia.services.RegistrationIntentService;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.SharedprefClass;

import static com.braraNia.utils.LogUtils.LOGE;

/**
 * Called by Firebase when the instance ID token changes. It stores the new token and, for a
 * logged-in user, starts a sync to the server.
 */
public class ZifyInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = "ZifyInstanceIDListenerService";

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        final String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        LOGE(TAG, "Refreshed token received");
        // Save the refreshed token
        SharedprefClass.setPushTokenFCM(this, refreshedToken);
        // Any failure here is swallowed; the token saved above is kept either way.
        try{
            ZifyApplication zifyApplication = ZifyApplication.getInstance();
            // With no cached user the token is only stored locally.
            if(zifyApplication.getUserFromCache() != null){
                //start service to sync of push token to server
                Intent intent = new Intent(this, RegistrationIntentService.class);
                // RegistrationIntentService reads "operation" to pick what to do.
                intent.putExtra("operation", RegistrationIntentService.REGISTER_GCM_WITH_SERVER);
                startService(intent);
                Crashlytics.log("ZifyInstanceIDListenerService-> Token refresh occurred. Syncing...");
            }
        }catch (Throwable throwable){
            // ignored
        }

    }
}
