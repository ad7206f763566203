/*
 * Retrofit callback base that works like AbsResponseHandler but reads the status code and message
 * key from the body's status info instead of a top-level message code. Status 1, plus one named
 * insufficient recharge case, goes to onResponseSuccess. Every other status goes to
 * onServerResponseError along with its message key. A missing body, a non-2xx reply or a transport
 * failure goes to onHttpError, where status 0 marks a failure with no reply.
 */
package com.braraNia.ui.common;

import android.support.annotation.UiThread;

import com.braraNia.backend.model.BaseResponse;
import com.braraNia.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbsResponseHandler_NewAPI<T extends BaseResponse> implements Callback<T> {
    private static final String logTag = "AbsResponseHandler_NewAPI";

    @UiThread
    public abstract void onResponseSuccess(T userInfoResponse);

    @UiThread
    public abstract void onServerResponseError(int errorCode, String message);

    @UiThread
    public abstract void onHttpError(String message, int statusCode);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // to check for success(1)/error(not 1) from server
            T baseResponse = response.body();
            if (baseResponse == null) {
                LogUtils.LOGE(logTag, "Request=" + call.request().toString() + " empty body, HTTP code=" + response.code());
                onHttpError(response.message(), response.code());
                // Returning here keeps the status checks below from running on a null body.
                return;
            }
            if (baseResponse.getStatusInfo().getStatusCode() == 1) {
                LogUtils.LOGD(logTag, "Success from Server=" + baseResponse.getMessage());
                onResponseSuccess(baseResponse);
            } else if(baseResponse.getStatusInfo().getStatusCode() == -30 && baseResponse.getStatusInfo().getMessageKey().equalsIgnoreCase("insufficient_recharge_error")){
                LogUtils.LOGD(logTag, "Success from Server=" + baseResponse.getMessage());
                onResponseSuccess(baseResponse);

            }else{
                LogUtils.LOGE(logTag, "Server error code=" + baseResponse.getStatusInfo().getStatusCode() + " message=" + baseResponse.getStatusInfo().getMessageKey());
                // The error hook receives the message key as its text argument, not the body's
                // human-readable message.
                onServerResponseError(baseResponse.getStatusInfo().getStatusCode(), baseResponse.getStatusInfo().getMessageKey());
            }
        } else {
            onHttpError(response.message(), response.code());
            LogUtils.LOGE(logTag, "Request=" + call.request().toString() + "HTTP error=" + response.code());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtils.LOGE(logTag, "onFailure", t);
        // Status 0 marks a transport failure for which no HTTP reply exists.
        onHttpError("Error [" + t.getMessage() + "]", 0);
    }

    public interface BaseListener {
        void onRequestFailed(String message);
    }

}
