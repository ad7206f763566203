/*
 * Callbacks and field validation the forgot-password presenter drives on its screen, plus the
 * context it uses to unregister SMS.
 */
package com.braraNia.ui.auth.login;

import android.content.Context;

import com.braraNia.mvp.presenter.UIView;

public interface ForgotPswdView extends UIView {

    void setOtp(String otp);

    void onOtpRequested();

    void onPasswordSetSuccess();

    void onPasswordSetError();

    boolean validateOtpFields();

    boolean validatePasswordFields();

    void onFailure(String msg, int errorCode);

    Context getContext();
}
