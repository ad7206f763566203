/*
 * Retrofit callback base that sorts each result into one of three subclass hooks. A 2xx reply
 * whose body has message code 1 goes to onResponseSuccess, and a 2xx reply with any other code
 * goes to onServerResponseError with that code and message. A missing body, a non-2xx reply or a
 * transport failure goes to onHttpError. Subclasses implement only the three hooks.
 */
package com.braraNia.ui.common;

import android.support.annotation.UiThread;

import com.braraNia.backend.model.BaseResponse;
import com.braraNia.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbsResponseHandler<T extends BaseResponse> implements Callback<T> {
    private static final String logTag = "AbsResponseHandler";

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
            // A 2xx reply with no body, such as 204, cannot be checked for a message code, so it
            // is reported as an HTTP error carrying its real status code.
            if (baseResponse == null) {
                LogUtils.LOGE(logTag, "Request=" + call.request().toString() + " empty body, HTTP=" + response.code());
                onHttpError(response.message(), response.code());
            } else if (baseResponse.getMessageCode() == 1) {
                LogUtils.LOGD(logTag, "Success from Server=" + baseResponse.getMessage());
                onResponseSuccess(baseResponse);
            } else {
                LogUtils.LOGE(logTag, "Server error code=" + baseResponse.getMessageCode() + " message=" + baseResponse.getMessage());
                onServerResponseError(baseResponse.getMessageCode(), baseResponse.getMessage());
            }
        } else {
            onHttpError(response.message(), response.code());
            LogUtils.LOGE(logTag, "Request=" + call.request().toString() + "HTTP error=" + response.code());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtils.LOGE(logTag, "onFailure", t);
        // No HTTP reply exists here, so status 0 tells onHttpError that the request failed before
        // any response; the text wraps the throwable's message in brackets.
        onHttpError("Error [" + t.getMessage() + "]", 0);
    }

    /**
     * Callback contract for passing a failure message back to a caller.
     */
    public interface BaseListener {
        void onRequestFailed(String message);
    }

}
