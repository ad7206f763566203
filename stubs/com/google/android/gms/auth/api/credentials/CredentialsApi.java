// Stand-in for Google Play services' Smart Lock CredentialsApi, a sign-in stand-in: saved
// credentials are kept in memory, as the phone's account store keeps them, and the save answers
// SUCCESS. A credential request answers with the one handed over with setSignInCredential, else
// with the one credential saved, else, with several saved, RESOLUTION_REQUIRED whose resolution is
// the account chooser that the device stand-in plays; with none it answers CANCELED.
package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CredentialsApi {

    /** Action of the hint picker intent; the device stand-in answers it. */
    public static final String ACTION_HINT_PICKER = "com.google.android.gms.auth.api.credentials.HINT_PICKER";
    /** Action of the account chooser intent, which offers the credentials under EXTRA_CREDENTIALS. */
    public static final String ACTION_CREDENTIAL_PICKER = "com.google.android.gms.auth.api.credentials.PICKER";
    public static final String EXTRA_CREDENTIALS = "com.google.android.gms.credentials.Credentials";

    private static Credential signInCredential;
    private static final Map<String, Credential> saved = new LinkedHashMap<>();

    public CredentialsApi() {
    }

    /**
     * The credential the next requests (and the hint picker's intent) offer; null goes back to
     * answering cancelled.
     */
    public static synchronized void setSignInCredential(Credential credential) {
        signInCredential = credential;
    }

    /** The credentials saved so far, in the order first saved. */
    public static synchronized List<Credential> getSavedCredentials() {
        return new ArrayList<>(saved.values());
    }

    public PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
        Credential credential;
        ArrayList<Credential> offered = new ArrayList<>();
        synchronized (CredentialsApi.class) {
            credential = signInCredential;
            for (Credential stored : saved.values()) {
                if (stored.getPassword() == null || request.isPasswordLoginSupported()) {
                    offered.add(stored);
                }
            }
        }
        if (credential == null && offered.size() == 1) {
            credential = offered.get(0);
        }
        if (credential != null && (credential.getPassword() == null || request.isPasswordLoginSupported())) {
            return new PendingResult<>(new CredentialRequestResult(new Status(CommonStatusCodes.SUCCESS), credential));
        }
        if (credential == null && offered.size() > 1) {
            Context context = client.getContext();
            Intent chooser = new Intent(ACTION_CREDENTIAL_PICKER).setPackage(context.getPackageName())
                    .putParcelableArrayListExtra(EXTRA_CREDENTIALS, offered);
            PendingIntent resolution = PendingIntent.getActivity(context, 1, chooser,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            return new PendingResult<>(new CredentialRequestResult(new Status(CommonStatusCodes.RESOLUTION_REQUIRED, resolution), null));
        }
        return new PendingResult<>(new CredentialRequestResult(new Status(CommonStatusCodes.CANCELED), null));
    }

    /** Replaces any saved credential with the same id. */
    public PendingResult<Status> save(GoogleApiClient client, Credential credential) {
        synchronized (CredentialsApi.class) {
            saved.put(credential.getId(), credential);
        }
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }

    /**
     * An intent for the device stand-in's hint picker; it carries the handed-over credential, if
     * any, under Credential.EXTRA_KEY, which is where the picker's answer puts the chosen hint.
     */
    public PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request) {
        Context context = client.getContext();
        Intent intent = new Intent(ACTION_HINT_PICKER).setPackage(context.getPackageName());
        synchronized (CredentialsApi.class) {
            if (signInCredential != null) {
                intent.putExtra(Credential.EXTRA_KEY, signInCredential);
            }
        }
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
