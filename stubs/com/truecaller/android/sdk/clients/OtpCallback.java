// Stand-in for the sign-in SDK's OtpCallback: the outcome of a verification step, by request code.
package com.truecaller.android.sdk.clients;

import com.truecaller.android.sdk.TrueException;

public interface OtpCallback {

    void onOtpSuccess(int requestCode, String accessToken);

    void onOtpFailure(int requestCode, TrueException exception);
}
