/*
 * Mediates between the forgot-password view and the interactor: each action validates through the
 * view, registers the matching Request callback on the interactor, then starts the call. The two
 * callbacks hide progress and turn results into view calls, so the interactor never touches the
 * view. A parsed OTP goes straight to the view, and the SMS broadcast is unregistered using the
 * view's context.
 */
package com.braraNia.ui.auth.login;

import android.content.Context;

import com.braraNia.R;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.verification.VerificationHelper;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.ZifyConstants;

import javax.inject.Inject;

public class ForgotPswdPresenterImpl implements ForgotPswdPresenter {

    private final ForgotPswdView view;
    private final ForgotPswdInteractor interactor;

    @Inject
    public ForgotPswdPresenterImpl(ForgotPswdView forgotPswdView,
                                   ForgotPswdInteractor interactor) {
        this.interactor = interactor;
        this.view = forgotPswdView;
    }

    /**
     * Request for otp with email
     *
     * @param email
     */
    @Override
    public void requestOtp(String email, Context context) {
        if (view.validateOtpFields()) {
            view.showProgress();
            // The callback is set before the call because the interactor routes the response to
            // whichever Request is current when it arrives.
            interactor.setRequest(otpRequestCallback);
            interactor.requestOTP(email, context);
        }
    }

    /**
     * Set new password with otp
     *
     * @param otp
     * @param pswd
     */
    @Override
    public void setNewPassword(String email, String otp, String pswd) {
        if (view.validatePasswordFields()) {
            interactor.setRequest(passwordSetCallback);
            interactor.setNewPassword(email, otp, pswd);
        } else {
            // Any validation failure reports code -1 to the view, whose onFailure hides the
            // progress dialog the activity showed on submit.
            view.onFailure(ZifyApplication.getInstance().getString(R.string.password_do_not_match), -1);
        }
    }

    @Override
    public void onOtpParsed(String otp) {
        view.setOtp(otp);
        VerificationHelper.getInstance().unRegisterForSmsBroadcast(view.getContext());
    }

    @Override
    public void registerAsSmsListener() {
        //not used
    }

    private Request<SuccessFailureResponse> otpRequestCallback = new Request<SuccessFailureResponse>() {
        @Override
        public void onSuccess() {
            view.hideProgress();
            view.onOtpRequested();
        }

        @Override
        public void onFailure(String msg, int errorCode) {
            // Progress is hidden on both branches; the FB_ALREADY_EXISTS branch casts the view to
            // FacebookView, so any ForgotPswdView used here must implement it too, and it passes
            // null as the email.
            view.hideProgress();
            // -5: the account was registered through Facebook
            if (errorCode == ZifyConstants.FB_ALREADY_EXISTS) {
                ((FacebookView) view).onFacebookUserExists(null);
            } else {
                view.onFailure(msg, errorCode);
            }
        }
    };

    private Request<SuccessFailureResponse> passwordSetCallback = new Request<SuccessFailureResponse>() {
        @Override
        public void onSuccess() {
            view.hideProgress();
            view.onPasswordSetSuccess();
        }

        @Override
        public void onFailure(String msg, int errorCode) {
            view.hideProgress();
            view.onFailure(msg, errorCode);
        }
    };


}
