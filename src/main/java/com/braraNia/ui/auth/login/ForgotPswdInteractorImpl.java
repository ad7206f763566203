/*
 * Sends the forgot-password OTP call and the new-password call through UserApiManager's auth API,
 * passing itself as the response handler, and forwards each outcome to whichever Request was set
 * last. Because one request field serves both calls, setRequest has to run before each call, as
 * the presenter does.
 */
package com.braraNia.ui.auth.login;

import android.content.Context;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.util.HashMap;
import java.util.Map;

public class ForgotPswdInteractorImpl extends AbsResponseHandler<SuccessFailureResponse> implements ForgotPswdInteractor {

    private static final UserApiManager userApiManager = UserApiManager.getInstance();

    private Request<SuccessFailureResponse> request;

    @Override
    public void requestOTP(String email, Context context) {
        HashMap<String, String> statParams = new HashMap<>();
        statParams.put("userEmail", email);
        statParams.putAll(Utils.getGlobalizationParams(context));
        userApiManager.getUserAuthApi().getForgotPassOTP(statParams).enqueue(this);
    }

    @Override
    public void setNewPassword(String email, String otp, String pswd) {
        userApiManager.getUserAuthApi().setNewPassword(otp, email, pswd).enqueue(this);
    }

    @Override
    public void setRequest(Request<SuccessFailureResponse> request) {
        this.request = request;
    }

    @Override
    public void onResponseSuccess(SuccessFailureResponse response) {
        this.request.setData(response);
        this.request.onSuccess();
    }

    @Override
    public void onHttpError(String msg, int errorCode) {
        // Transport errors are reported as NETWORK_FAILURE instead of errorCode, while
        // onServerResponseError passes the server's code through for the presenter and view to
        // compare.
        this.request.onFailure(msg, ZifyConstants.NETWORK_FAILURE);
    }

    @Override
    public void onServerResponseError(int serverErrorCode, String msg) {
        this.request.onFailure(msg, serverErrorCode);
    }
}
