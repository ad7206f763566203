/*
 * Uploads the ID-card photo as a multipart request through one shared instance, and reports the
 * result to a Request supplied by the caller. upload builds text parts from a Bundle and a file
 * part from the stored photo, then postIdCardUpload broadcasts that uploading has started and
 * queues the call with this object as the Retrofit callback. onResponse sends the reply to
 * onResponseSuccess, onServerResponseError or onHttpError, and each of these tells the stored
 * request if it is still reachable. On success the cached user's documents are saved through a
 * DbTask, the id-card flag is set in the user table, and a broadcast reports that the card was
 * uploaded. updateProfileLatest works on its own and passes results straight to the request it is
 * given.
 */
package com.braraNia.utils;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.database.BaseDao;
import com.braraNia.database.UserDao;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Because call.enqueue(this) compiles, AbsResponseHandler must implement Retrofit's Callback for
 * GenericResponseV2. That is how onResponse and onFailure below receive the results.
 */
public class UserImageUploadHelper extends AbsResponseHandler<GenericResponseV2> {

    private static final String TAG = UserImageUploadHelper.class.getSimpleName();
    /**
     * Task codes for upload. Only UPLOAD_IDCARD_TASK is handled there; any other code throws
     * IllegalArgumentException.
     */
    public static final int UPLOAD_IDCARD_TASK = 98940;
    public static final int UPLOAD_VEHICLE_PIC_TASK = 98960;
    public static final int UPLOAD_PROFILE_PIC_TASK = 98950;
    /**
     * Shared instance state that each call to upload replaces, so responses report to the request
     * stored last. The weak reference lets that Request be collected, and then the results are
     * dropped without notice.
     */
    private WeakReference<Request<GenericResponseV2>> requestRef;

    private static final UserImageUploadHelper instance;
    private static final UserApiManager userApiManager;

    static {
        // Created once when the class loads, so getInstance always returns this same object.
        instance = new UserImageUploadHelper();
        userApiManager = UserApiManager.getInstance();
    }

    public static UserImageUploadHelper getInstance() {
        return instance;
    }

    public void upload(int uploadTask,
                       Bundle data,
                       Request<GenericResponseV2> request) {
        // Stored before the switch, so the response callbacks can reach the request after the
        // method returns.
        requestRef = new WeakReference<>(request);

        HashMap<String, RequestBody> reqBody = new HashMap<>();
        switch (uploadTask) {
            case UPLOAD_IDCARD_TASK:
                // The Bundle must carry the "userToken" and "countryCode" strings.
                // Bundle.getString returns null for a missing key.
                String userToken = data.getString("userToken");
                String countryCode = data.getString("countryCode");
                ZifyApplication application = ZifyApplication.getInstance();
                File fileForUpload = ProfilePhotoHelper.getInstance().
                        getPhoto(application.getApplicationContext(),
                                ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_IDCARD);
                // When the photo file is missing, the request is told of the failure and no
                // upload is made.
                if (!fileForUpload.exists()) {
                    LogUtils.LOGE(TAG, "Unable to find bitmap... Aborting upload");
                    // Error code 0 is passed, and no request or broadcast is sent.
                    request.onFailure("Unable to find bitmap... Aborting upload", 0);
                    return;
                }
                reqBody.put("userToken",
                        Utils.createMultipartTextParam(userToken));

                reqBody.put("countryCode",
                        Utils.createMultipartTextParam(countryCode));
                // The photo is sent as form field "idcardFile", next to the two text fields in
                // reqBody.
                MultipartBody.Part fileUploadParam = Utils.createMultipartFileParam("idcardFile", fileForUpload);
                postIdCardUpload(reqBody, fileUploadParam);
                break;
            default:
                throw new IllegalArgumentException("Invalid choice to upload...");
        }
    }

    private void postIdCardUpload(@NonNull HashMap<String, RequestBody> reqBody, MultipartBody.Part fileUploadParam) {
        // The broadcast goes out before the call is queued, so listeners learn of the start even
        // if the call fails immediately.
        Call<GenericResponseV2> call = userApiManager.getUploadIdCardApi().
                uploadIdCard(fileUploadParam, reqBody);
        // Notifies listeners that the id card upload has started
        BroadcastNotifier.getInstance(ZifyApplication.getInstance())
                .broadcast(ZifyConstants.UPLOADING_ID_CARD);
        call.enqueue(this);
    }

    /**
     * Sets isIdCardDocUploaded to 1 for the cached user's row. The update is skipped when no user
     * is cached.
     */
    private void updateIdCardDocsUploaded() {
        UserDao userDao = new UserDao(ZifyApplication.getInstance());
        ContentValues cv = new ContentValues();
        cv.put("isIdCardDocUploaded", Integer.valueOf(1));
        if (ZifyApplication.getInstance().getUserFromCache() != null)
            userDao.updateUserDocs(cv, ZifyApplication.getInstance().getUserFromCache().getUserId());
    }

    @Override
    public void onResponseSuccess(GenericResponseV2 response) {
        User user;
        if (requestRef.get() != null) {
            requestRef.get().setData(response);
            requestRef.get().onSuccess();
        }
        user = ZifyApplication.getInstance().getUserFromCache();
        // The DbTask starts only when a cached user with documents exists. The flag update and the
        // broadcast below run in either case.
        if (user != null && user.getUserDocs() != null) {
            new BaseDao.DbTask<Object>() {
                @Override
                protected Object performTask() {
                    return saveUserDocs();
                }

                protected Void saveUserDocs() {
                    try {
                        UserDao userDao = new UserDao(ZifyApplication.getInstance());
                        if (user.getUserDocs() != null) {
                            userDao.insertOrUpdateUserDocs(user.getUserDocs());
                        }
                        ZifyApplication.getInstance().getUserFromCache().setUserDocs(user.getUserDocs());
                    } catch (Throwable t) {
                        LogUtils.LOGE(TAG, "saveUserDocs", t);
                    }
                    return null;
                }
            }.execute();
        }
        updateIdCardDocsUploaded();
        // Notifies listeners that the user documents have changed
        BroadcastNotifier.getInstance(ZifyApplication.getInstance().getApplicationContext()).
                broadcast(ZifyConstants.ID_CARD_UPLOADED);
    }

    @Override
    public void onHttpError(String message, int error) {
        if (requestRef.get() != null) {
            requestRef.get().onFailure(message, error);
        }
    }

    @Override
    public void onServerResponseError(int applicationError, String message) {
        if (requestRef.get() != null) {
            requestRef.get().onFailure(message, applicationError);
        }
    }

    @Override
    public void onResponse(Call<GenericResponseV2> call, Response<GenericResponseV2> response) {
        if (response.isSuccessful()) {
            GenericResponseV2 result = response.body();
            if (result.getStatusInfo().getStatusCode() == 1) {
                LogUtils.LOGD(TAG, "Success from Server=" + result.getStatusInfo().getMessageKey());
                onResponseSuccess(result);
            } else {
                LogUtils.LOGE(TAG, "Server error code=" + result.getMessageCode() +
                        " message=" + result.getMessage());
                onServerResponseError(result.getStatusInfo().getStatusCode(),
                        result.getStatusInfo().getMessageKey());
            }
        } else {
            onHttpError(response.message(), response.code());
            LogUtils.LOGE(TAG, "Request=" + call.request().toString()
                    + "HTTP error=" + response.code());
        }
    }

    @Override
    public void onFailure(Call<GenericResponseV2> call, Throwable t) {
        LogUtils.LOGE(TAG, "onFailure", t);
        onHttpError("Error [" + t.getMessage() + "]",0);
    }


    /**
     * Fails at once with INVALID_PARAMS, without a network call, when the cached user has no
     * token. It does not touch requestRef.
     */
    public void updateProfileLatest(final Request<UserResponse> request, User user) {
        if (ZifyApplication.getInstance().getUserFromCache().getUserToken() != null) {
            UserApiManager.getInstance().getUserProfileApi()
                    .updateProfileLatest(user).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.isSuccessful()) {
                        UserResponse result = response.body();
                        Log.e("updateProfileLatest", result.toString());
                        request.setData(result);
                        request.onSuccess();
                    } else {
                        // A reply that is not 2xx is reported as "Error [ ]" with code 0, and the
                        // HTTP code is not passed on.
                        request.onFailure("Error [" + " ]", 0);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    Log.e("updateProfileLatest", t.toString());
                    request.onFailure("Error [" + t.getMessage() + "]", 0);
                }
            });
        } else {
            request.onFailure("Unable to find usertoken ...", ZifyConstants.INVALID_PARAMS);
        }

    }
}
