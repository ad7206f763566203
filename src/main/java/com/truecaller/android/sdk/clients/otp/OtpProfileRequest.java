/*
 * Asks the verification client for a profile using a token and OTP parameters, then reads the
 * returned map for an access token. sendRequest starts the call with this object passed along, and
 * handleResponse reports the outcome to the OtpCallback and, on success, hands the token and
 * profile back to the client.
 */
package com.truecaller.android.sdk.clients.otp;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.truecaller.android.sdk.TrueException;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.clients.OtpCallback;
import com.truecaller.android.sdk.clients.VerificationClient;
import com.truecaller.android.sdk.params.OtpParams;

import java.util.Map;

import unnamed.BaseOtpRequest;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class OtpProfileRequest extends BaseOtpRequest<Map<String, Object>> {

    @NonNull
    private String token;

    @NonNull
    private OtpParams otpParams;

    @NonNull
    private TrueProfile profile;

    @NonNull
    private VerificationClient client;

    public OtpProfileRequest(@NonNull final String token, @NonNull OtpParams otpParams, @NonNull OtpCallback callback,
                             @NonNull TrueProfile profile,
                             @NonNull VerificationClient client,
                             boolean isOtpCallLess) {
        // Passes 2 to the base class, where OtpStatusRequest passes 1.
        super(callback, isOtpCallLess, 2);
        this.profile = profile;
        this.client = client;
        this.token = token;
        this.otpParams = otpParams;
    }


    @Override
    protected void sendRequest() {
        client.requestProfile(token, otpParams, this);
    }

    @Override
    protected void handleResponse(@NonNull Map<String, Object> result) {
        // Success needs only the accessToken key; the caller's callback is told before
        // client.onProfileVerified runs. Any other map reports TrueException code 1 with "Unknown
        // error".
        if (result.containsKey("accessToken")) {
            String userAccessToken = (String) result.get("accessToken");
            callback.onOtpSuccess(requestCode, userAccessToken);
            client.onProfileVerified(userAccessToken, profile);
        } else {
            callback.onOtpFailure(requestCode,
                    new TrueException(1, "Unknown error")
            );
        }
    }


}
