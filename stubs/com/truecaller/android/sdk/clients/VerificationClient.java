// Stand-in for the sign-in SDK's VerificationClient. There is no verification service on this
// device: requests are not sent, so they never answer, and nothing is verified.
package com.truecaller.android.sdk.clients;

import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.params.OtpParams;
import com.truecaller.android.sdk.params.VerificationParams;

import java.util.Map;

import unnamed.BaseOtpRequest;

public class VerificationClient {

    private String verificationToken;
    private long verificationTokenTime;
    private String accessToken;
    private TrueProfile verifiedProfile;

    public void requestProfile(String token, OtpParams otpParams,
                               BaseOtpRequest<Map<String, Object>> request) {
    }

    public void requestVerification(String phoneNumber, VerificationParams verificationParams,
                                    BaseOtpRequest<Map<String, Object>> request) {
    }

    public void setVerificationToken(String verificationToken, long timeMillis) {
        this.verificationToken = verificationToken;
        this.verificationTokenTime = timeMillis;
    }

    public void onAccessTokenReceived(String accessToken) {
        this.accessToken = accessToken;
    }

    public void onProfileVerified(String accessToken, TrueProfile profile) {
        this.accessToken = accessToken;
        this.verifiedProfile = profile;
    }
}
