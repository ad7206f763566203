/*
 * Calls the chat backend through XmppApiManager to fetch and save a ride's chat credentials and to
 * look up chat users. Each request carries the cached user's token and the default session id.
 * Every method has two modes, picked by the request argument. With null, it runs the call on the
 * calling thread and returns the response body. Otherwise it enqueues the call, returns null at
 * once, and reports later to that request through ChatResponseHandler.
 */
package com.braraNia.xmpp;

import android.text.TextUtils;

import com.braraNia.backend.model.BaseResponse;
import com.braraNia.backend.model.GetQbUserDetailResponse;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.XmppApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.ZifyConstants;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class ChatInteractorImpl implements ChatInteractor {
    @Override
    public QbUserInfo fetchQbChatinfo(String rideId, String userId, Request<QbUserInfo> request) {
        Call<QbUserInfo> call = new XmppApiManager().getXmppApi().fetchQbConvoInfo(ZifyApplication.getInstance().getUserFromCache().getUserToken(), String.valueOf(ZifyConstants.DEFAULT_SESSION_ID), rideId,userId);
        // execute() blocks until the server answers, so a null request must come from a background
        // thread. An IOException yields null, and Retrofit's body() is also null for an
        // unsuccessful HTTP status, so null covers both failures.
        if(request == null){
            try {
                Response<QbUserInfo> userInfo = call.execute();
                return userInfo.body();
            } catch (IOException e) {
                return null;
            }
        }else{
            call.enqueue(new ChatResponseHandler<>(request));
        }
        return null;
    }

    @Override
    public SuccessFailureResponse saveQbChatInfo(String rideId, String qbChatId, String qbPassword, Request<SuccessFailureResponse> request) {
        Call<SuccessFailureResponse> call = new XmppApiManager().getXmppApi().saveQbConvoInfo(ZifyApplication.getInstance().getUserFromCache().getUserToken(), String.valueOf(ZifyConstants.DEFAULT_SESSION_ID), rideId,qbChatId,qbPassword);
        if(request == null){
            try {
                return call.execute().body();
            } catch (IOException e) {
                return null;
            }
        }else{
            call.enqueue(new ChatResponseHandler<>(request));
        }
        return null;
    }

    @Override
    public GetQbUserDetailResponse getQbUserDetails(Request<GetQbUserDetailResponse> request, String... uids) {
        // For uids "12" and "34" the id parameter becomes "12,34"; the cached user's two flags are
        // sent as "1" for true or "0" for false.
        String userId = TextUtils.join(",", uids);
        User user = ZifyApplication.getInstance().getUserFromCache();
        Call<GetQbUserDetailResponse> qbUser = new XmppApiManager().getXmppApi().getQbUser(user.getUserToken(), String.valueOf(ZifyConstants.DEFAULT_SESSION_ID), userId, user.isGlobal() ? "1" : "0", user.isGlobalPayment() ? "1" : "0");
        if(request == null){
            try {
                return qbUser.execute().body();
            } catch (IOException e) {
                return null;
            }
        }else{
            qbUser.enqueue(new ChatResponseHandler<>(request));
        }
        return null;
    }

    /**
     * Bridges response callbacks to a typed Request: on success it stores the response, cast
     * unchecked to T, before calling onSuccess, and both error kinds go to onFailure with the HTTP
     * code or the server status.
     */
    static class ChatResponseHandler<T extends BaseResponse> extends AbsResponseHandler {
        private final Request<T> request;

        ChatResponseHandler(Request<T> request) {
            this.request = request;
        }
        @Override
        public void onResponseSuccess(BaseResponse response) {
            request.setData((T)response);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String msg, int code) {
            request.onFailure(msg, code);
        }

        @Override
        public void onServerResponseError(int respStatus, String serverMsg) {
            request.onFailure(serverMsg, respStatus);
        }
    }

}
