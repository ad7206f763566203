/*
 * Network operations for a password reset: request an OTP by email, set a new password, and
 * register the result callback.
 */
package com.braraNia.ui.auth.login;

import android.content.Context;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.ui.common.Request;

public interface ForgotPswdInteractor {
    void requestOTP(String email, Context context);

    void setNewPassword(String email, String otp, String pswd);

    void setRequest(Request<SuccessFailureResponse> request);
}
