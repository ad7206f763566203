/*
 * Sends the call request through the contact API and relays its outcome to a Request callback.
 * triggerZifyCall adds a fourth argument, "1" when the cached user is global and "0" otherwise,
 * then enqueues the call so it runs asynchronously. ContactResponseHandler stores the response on
 * the Request before calling onSuccess, so getData is ready inside that callback.
 */
package com.braraNia.ui.contact;

import com.braraNia.backend.model.ZifyCallResponse;
import com.braraNia.backend.webserviceapi.ContactApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;

public class ContactInterator implements IContactInterator {

    public ContactApiManager contactApiManager = new ContactApiManager();

    @Override
    public void triggerZifyCall(String userToken, String userCallId, String contactCallId, Request<ZifyCallResponse> request) {
        contactApiManager.getContactApi()
                .triggerZifyCall(userToken, userCallId, contactCallId, String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 :0))
                .enqueue(new ContactResponseHandler(request));
    }

    public class ContactResponseHandler extends AbsResponseHandler<ZifyCallResponse> {

        private final Request<ZifyCallResponse> request;

        protected ContactResponseHandler(Request<ZifyCallResponse> request) {
            this.request = request;
        }

        @Override
        public void onResponseSuccess(ZifyCallResponse response) {
            request.setData(response);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String msg, int retry) {
            request.onFailure(msg, retry);
        }

        @Override
        public void onServerResponseError(int errorResponseCode, String errorMessage) {
            // Server errors pass the error response code where HTTP errors pass the retry value,
            // so the Request's second argument means different things on each path.
            request.onFailure(errorMessage, errorResponseCode);
        }
    }
}
