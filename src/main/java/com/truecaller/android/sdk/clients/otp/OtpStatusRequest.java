/*
 * Requests verification of a phone number and branches on the numeric status in the reply. A
 * status of 0 stores a verification token with the current time and reports success, 1 passes an
 * access token to the client, and any other value reports a failure.
 */
package com.truecaller.android.sdk.clients.otp;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.truecaller.android.sdk.TrueException;
import com.truecaller.android.sdk.clients.OtpCallback;
import com.truecaller.android.sdk.clients.VerificationClient;
import com.truecaller.android.sdk.params.VerificationParams;

import java.util.Map;

import unnamed.BaseOtpRequest;

/**
 * Sends status request
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class OtpStatusRequest extends BaseOtpRequest<Map<String, Object>> {

    @NonNull
    private final String phoneNumber;
    @NonNull
    private final VerificationParams verifier;
    @NonNull
    private final VerificationClient client;

    public OtpStatusRequest(@NonNull final String phoneNumber, @NonNull final VerificationParams verifier,
                            @NonNull OtpCallback callback, boolean isOtpCallLess, @NonNull VerificationClient client) {
        super(callback, isOtpCallLess, 1);
        this.phoneNumber = phoneNumber;
        this.verifier = verifier;
        this.client = client;
    }

    @Override
    protected void sendRequest() {
        client.requestVerification(phoneNumber, verifier, this);
    }

    @Override
    protected void handleResponse(@NonNull Map<String, Object> result) {
        // status is unboxed in the comparisons below, so a reply without a status key throws
        // NullPointerException, and a non-Double value throws ClassCastException on this line.
        Double status = (Double) result.get("status");
        if (status == 0) {
            String verificationToken = (String) result.get("verificationToken");
            client.setVerificationToken(verificationToken, System.currentTimeMillis());
            // Success is reported with a null token, since at this step only a verification token,
            // not an access token, has been received.
            callback.onOtpSuccess(requestCode, null);
        } else if (status == 1) {
            // For status 1 this class calls no callback method; the access token goes only to the
            // client.
            String accessToken = (String) result.get("accessToken");
            client.onAccessTokenReceived(accessToken);
        } else {
            callback.onOtpFailure(requestCode,
                    new TrueException(1, "Unknown error")
            );
        }
    }

}
