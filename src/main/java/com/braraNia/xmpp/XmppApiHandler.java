/*
 * Sends chat registration and chat-user lookup requests through one XmppApiManager, always
 * asynchronously, and hands each result to the caller's Request through a matching handler. Each
 * handler casts the generic success response to its own model, stores it with setData and then
 * calls onSuccess. Errors go to onFailure.
 */
package com.braraNia.xmpp;

import com.braraNia.backend.model.BaseResponse;
import com.braraNia.backend.model.RegisterXmppModel;
import com.braraNia.backend.model.UserDetForJabberIdModel;
import com.braraNia.backend.webserviceapi.XmppApiManager;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;

import java.util.HashMap;

public class XmppApiHandler {
    XmppApiManager apiManager = new XmppApiManager();

    /**
     * Returns immediately; the outcome arrives later through request, never as a return value.
     */
    public void registerForChat(HashMap<String, String> params,Request<RegisterXmppModel> request) {
		apiManager.getXmppApi().registerForChat(params).enqueue(new RegisterResponseHandler(request));
	}
    public void getJabberUserDetails(HashMap<String, String> params,Request<UserDetForJabberIdModel> request) {
        apiManager.getXmppApi().getJabberUserDetail(params).enqueue(new UserDetailsResponseHandler(request));
    }

    static class UserDetailsResponseHandler extends AbsResponseHandler {
        private final Request<UserDetForJabberIdModel> request;

        @Override
        public void onResponseSuccess(BaseResponse response) {
            // The cast assumes the call was declared for UserDetForJabberIdModel; any other
            // response type throws ClassCastException here.
            final UserDetForJabberIdModel model = (UserDetForJabberIdModel) response;
            deliverUserDetails(model);
        }

        UserDetailsResponseHandler(Request<UserDetForJabberIdModel> request){
            this.request = request;
        }

        public void deliverUserDetails(UserDetForJabberIdModel userDetails){
            request.setData(userDetails);
            request.onSuccess();
        }

        /**
         * The HTTP status is dropped and 0 is reported as the code, unlike server errors, which
         * pass their status through.
         */
        @Override
        public void onHttpError(String msg, int code) {
            request.onFailure(msg, 0);
        }

        @Override
        public void onServerResponseError(int respStatus, String serverMsg) {
            request.onFailure(serverMsg, respStatus);
        }
    }
    /**
     * Follows the same flow as UserDetailsResponseHandler, typed for RegisterXmppModel.
     */
    static class RegisterResponseHandler extends AbsResponseHandler {
        private final Request<RegisterXmppModel> request;

        @Override
        public void onResponseSuccess(BaseResponse response) {
            final RegisterXmppModel model  = (RegisterXmppModel) response;
            deliverRegistration(model);
        }

        RegisterResponseHandler(Request<RegisterXmppModel> request){
            this.request = request;
        }

        /**
         * setData runs before onSuccess so the callback can read the result.
         */
        public void deliverRegistration(RegisterXmppModel result){
            request.setData(result);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String msg, int code) {
            // As with user details, HTTP failures report code 0.
            request.onFailure(msg, 0);
        }

        @Override
        public void onServerResponseError(int respStatus, String serverMsg) {
            request.onFailure(serverMsg, respStatus);
        }
    }

}
