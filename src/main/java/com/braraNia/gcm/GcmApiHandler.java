/*
 * Sends push notification register and unregister requests through the API obtained from
 * GCMApiManager, either waiting for the result or enqueuing the call with a callback. Asynchronous
 * results pass through SuccessFailureResponseHandler. That handler turns the response handler's
 * success and error callbacks into calls on the caller's Request object.
 */
package com.braraNia.gcm;

import com.braraNia.backend.model.BaseResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.webserviceapi.GCMApiManager;
import com.braraNia.ui.common.AbsV2ResponseHandler;
import com.braraNia.ui.common.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class GcmApiHandler {
    private static final String TAG = "GcmApiHandler";
    GCMApiManager gcmApiManager = new GCMApiManager();

    public GcmApiHandler() {

    }

    /**
     * Runs the call on the calling thread and returns the response body; an IOException from the
     * transport propagates to the caller.
     */
    public SuccessFailureResponse registerPushNotification(HashMap<String, String> apiParams) throws IOException {
        return this.gcmApiManager
                .getGcmApi()
                .registerForPushNotification(apiParams)
                .execute()
                .body();
    }

    public void registerPushNotificationAsync(HashMap<String, String> apiParams,
                                              Request<SuccessFailureResponse> request) {
        this.gcmApiManager
                .getGcmApi()
                .registerForPushNotification(apiParams)
                .enqueue(new SuccessFailureResponseHandler(request));

    }

    public void deRegisterPushNotification(HashMap<String, String> apiParams,
                                           Request<SuccessFailureResponse> request) {
        this.gcmApiManager.getGcmApi()
                .deRegisterForPushNotification(apiParams)
                .enqueue(new SuccessFailureResponseHandler(request));
    }

    /**
     * On success the parsed response is stored on the Request before onSuccess is called, so the
     * callback can read it. HTTP errors report code 0, while server errors pass on the server's
     * result code.
     */
    static class SuccessFailureResponseHandler extends AbsV2ResponseHandler {
        Request<SuccessFailureResponse> request;

        SuccessFailureResponseHandler(Request<SuccessFailureResponse> request) {
            this.request = request;
        }

        @Override
        public void onResponseSuccess(BaseResponse baseResponse) {
            // The cast assumes the response was parsed as a SuccessFailureResponse; any other type
            // throws ClassCastException here.
            deliverSuccess((SuccessFailureResponse) baseResponse);
        }

        public void deliverSuccess(SuccessFailureResponse addUpdateRatingResponse) {
            request.setData(addUpdateRatingResponse);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String errorMsg, int httpCode) {
            request.onFailure(errorMsg, 0);
        }

        @Override
        public void onServerResponseError(int resultCode, String errorMsg, List parsedResponse) {
            request.onFailure(errorMsg, resultCode);
        }
    }

}
