/*
 * Presenter for the forgot-password screen; through its listener interface it also receives OTPs
 * parsed by VerificationHelper.
 */
package com.braraNia.ui.auth.login;

import android.content.Context;

import com.braraNia.ui.auth.verification.VerificationHelper;

public interface ForgotPswdPresenter extends VerificationHelper.IOnOTPParsedListener {
    void requestOtp(String email, Context context);
    void setNewPassword(String email, String otp, String pswd);
    void registerAsSmsListener();
}
