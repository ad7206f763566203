/*
 * Retrofit callback base that routes each reply by its status info. Status code 1 reaches
 * onResponseSuccess, and any other code reaches onServerResponseError along with the message key
 * and its extra parameters. A reply that is not 2xx or that has no body reaches onHttpError with
 * its HTTP status, and transport failures reach the same hook.
 */
package com.braraNia.ui.common;

import android.support.annotation.UiThread;

import com.braraNia.backend.model.BaseResponse;
import com.braraNia.utils.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbsV2ResponseHandler<T extends BaseResponse> implements Callback<T> {
    private static final String logTag = "AbsV2ResponseHandler";

    @UiThread
    public abstract void onResponseSuccess(T data);

    @UiThread
    public abstract void onServerResponseError(int errorCode, String messageKey, List<String> extraParams);

    @UiThread
    public abstract void onHttpError(String message, int statusCode);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A null body is grouped with non-2xx replies, so onHttpError can receive a 2xx code such
        // as 204 when the body is empty.
        if (response.isSuccessful() && response.body() != null) {
            // to check for success(1)/error(not 1) from server
            T baseResponse = response.body();
            if (baseResponse.getStatusInfo().getStatusCode() == 1) {
                LogUtils.LOGD(logTag, "Success from Server=" + baseResponse.getStatusInfo().getMessageKey());
                onResponseSuccess(baseResponse);
            } else {
                LogUtils.LOGE(logTag, "Server error code=" + baseResponse.getStatusInfo().getStatusCode() + " message=" + baseResponse.getStatusInfo().getMessageKey());
                // The status info's extra params are passed through unchanged, so the subclass
                // receives them alongside the message key.
                onServerResponseError(baseResponse.getStatusInfo().getStatusCode(), baseResponse.getStatusInfo().getMessageKey(),baseResponse.getStatusInfo().getExtraParams());
            }
        } else {
            onHttpError(response.message(), response.code());
            LogUtils.LOGE(logTag, "Request=" + call.request().toString() + "HTTP error=" + response.code());
        }
    }

    /**
     * Transport failures are reported through onHttpError with a status code of -1, since no
     * HTTP response was received.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Logs the request and the throwable before reporting the failure.
        LogUtils.LOGE(logTag, "Request=" + call.request().toString() + " failure=" + t);
        onHttpError(t.getMessage(), -1);
    }

    public interface BaseListener {
        void onRequestFailed(String message);
    }

}
