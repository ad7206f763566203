/*
 * Runs the verification server calls through Retrofit and reports the results to the caller's
 * Request. Both OTP calls use this object as their callback: they store the requester in
 * pendingRequest, and the response hooks forward to it. Because pendingRequest holds a single
 * requester, overlapping OTP calls both report to the most recent one. updateMobileNumber uses its
 * own callback, which captures its requester. Every call fails at once with INVALID_PARAMS when
 * the cached user has no token.
 */
package com.braraNia.ui.auth.verification;

import android.util.Log;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.ZifyConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verification Flow Interactor implementor
 * This class contains all the abstracted functionality of the Interactor
 * <p>
 */
public class VerificationInteractorImpl extends AbsResponseHandler<SuccessFailureResponse>
        implements VerificationInteractor {
    private static final UserApiManager userApiManager = UserApiManager.getInstance();
    /**
     * Must be set before enqueueing, because the shared response hooks read it when a reply
     * arrives.
     */
    private Request<SuccessFailureResponse> pendingRequest;

    @Override
    public void fetchOtp(Request<SuccessFailureResponse> requester) {
        this.pendingRequest = requester;
        User user = ZifyApplication.getInstance().getUserFromCache();
        // The global and global-payment flags are sent as "1" or "0".
        if (user.getUserToken() != null) {
            userApiManager.getUserVerificationApi().requestOTP(user.getUserToken(), String.valueOf(user.isGlobal() ? 1 : 0),   String.valueOf(user.isGlobalPayment() ? 1 : 0)).enqueue(this);
        } else {
            requester.onFailure("Unable to find usertoken ...", ZifyConstants.INVALID_PARAMS);
        }
    }

    @Override
    public void validateOtpWithServer(Request<SuccessFailureResponse> requester, String otp) {
        this.pendingRequest = requester;
        String token = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        if (token != null) {
            userApiManager.getUserVerificationApi().validateOTP(token, otp, String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0), String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobalPayment() ? 1 : 0), "4461108").enqueue(this);
        } else {
            requester.onFailure("Unable to find usertoken ...", ZifyConstants.INVALID_PARAMS);
        }
    }

    @Override
    public void onResponseSuccess(SuccessFailureResponse response) {
        pendingRequest.setData(response);
        pendingRequest.onSuccess();
    }

    @Override
    public void onHttpError(String errorCause, int errorCode) {
        // The error cause and code are dropped; the requester always gets a fixed message and
        // NETWORK_FAILURE.
        pendingRequest.onFailure("Network error", ZifyConstants.NETWORK_FAILURE);
    }

    @Override
    public void onServerResponseError(int httpResCode, String errorMessage) {
        // A server-side error passes through its message and HTTP status.
        pendingRequest.onFailure(errorMessage, httpResCode);
    }

    @Override
    public void updateMobileNumber(final Request<UserResponse> requester, User uPdate) {
        String token = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        // Fails at once with INVALID_PARAMS when no token is cached.
        if (token != null) {
            userApiManager.getUserProfileApi().updateProfileLatest(uPdate).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // A non-2xx reply forwards the HTTP message and status code.
                    if (response.isSuccessful()) {
                        UserResponse userResponse = response.body();
                        Log.e("updateProfileLatest", userResponse.toString());
                        requester.setData(userResponse);
                        requester.onSuccess();
                    } else {
                        requester.onFailure(response.message(), response.code());
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    Log.e("updateProfileLatest", t.toString());
                    // Transport failures report code 0 here, unlike the OTP calls, which use
                    // NETWORK_FAILURE.
                    requester.onFailure("Error [" + t.getMessage() + "]", 0);
                }
            });
        } else {
            requester.onFailure("Unable to find usertoken ...", ZifyConstants.INVALID_PARAMS);
        }
    }
}
