/*
 * Runs profile network calls through UserApiManager's Retrofit APIs and reports each outcome to a
 * Request callback. uploadVehicleDetails and uploadProfileDetails enqueue with this object as the
 * Retrofit callback, so their results come back through the AbsResponseHandler hooks at the
 * bottom, which use the shared responseCallback field. On success those hooks update the cached
 * user and its globalization properties, then store the user with UserDao. updateProfileLatest and
 * doUploadVehicleImage use their own anonymous callbacks, which report directly to the Request
 * they were given and do not touch the caches.
 */
package com.braraNia.ui.profile;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.bean.EditProfile;
import com.braraNia.database.UserDao;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileInteractor extends AbsResponseHandler<UserResponse> implements IProfileInteractor {

    private static final String TAG = ProfileInteractor.class.getSimpleName();

    /**
     * A single static instance shared by every ProfileInteractor.
     */
    private static final UserApiManager userApiManager = UserApiManager.getInstance();

    /**
     * Set before each enqueue that uses this object and read by the three hooks. A second upload
     * started before the first returns replaces it, so both results go to the newer caller.
     */
    private Request<UserResponse> responseCallback;

    private final UserDao userDao;

    @Inject
    public ProfileInteractor(UserDao userDao) {
        this.userDao = userDao;
    }

    @Override
    public void uploadVehicleDetails(MultipartBody.Part file, HashMap<String, RequestBody> params, Request<UserResponse> responseRequest) {
        // Assigned before enqueue so it is in place when the response arrives.
        this.responseCallback = responseRequest;
        userApiManager.getUserProfileApi().updateVehicleDetails(file, params).enqueue(this);

    }

    @Override
    public void uploadProfileDetails(EditProfile editProfileBean, @NonNull Request<UserResponse> responseRequest) {

        // If the cached token is null, nothing is sent and responseRequest is told of the failure.
        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();

        if (userToken != null) {

            this.responseCallback = responseRequest;

            MultipartBody.Part profileImageFile = null;

            // The image part is built only when a path is given. Otherwise a null part is passed,
            // which Retrofit leaves out of the request.
            if (!TextUtils.isEmpty(editProfileBean.getProfileImgPath())) {
                profileImageFile = Utils.createMultipartFileParam("userImgFile",
                        new File(editProfileBean.getProfileImgPath()));
            }
            HashMap<String, RequestBody> params = new HashMap<>();
            // Each value is wrapped as a text RequestBody under the server's field name.
            params.put("userToken", Utils.createMultipartTextParam(userToken));
            params.put("bloodGroup", Utils.createMultipartTextParam(editProfileBean.getBloodGroup()));
            params.put("emergencyContact", Utils.createMultipartTextParam(editProfileBean.getEmergencyContact()));
            params.put("companyName", Utils.createMultipartTextParam(editProfileBean.getCompanyName()));
            params.put("companyEmail", Utils.createMultipartTextParam(editProfileBean.getCompanyEmail()));
            params.put("gender", Utils.createMultipartTextParam(editProfileBean.getGender()));
            // The cached flags are sent as digits, so true becomes "1" and false becomes "0".
            params.put("isGlobal", Utils.createMultipartTextParam(String.valueOf
                    (ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0)));
            params.put("isGlobalPayment", Utils.createMultipartTextParam(String.valueOf
                    (ZifyApplication.getInstance().getUserFromCache().isGlobalPayment() ? 1 : 0)));
            // The date of birth is added only when non-empty. The other fields are put in the map
            // unconditionally.
            if (!TextUtils.isEmpty(editProfileBean.getDateOfBirth())) {
                params.put("dob", Utils.createMultipartTextParam(editProfileBean.getDateOfBirth()));
            }

            userApiManager.getUserProfileApi().updateProfile(profileImageFile, params).enqueue(this);
        } else {
            responseRequest.onFailure("Unable to find usertoken ...", ZifyConstants.INVALID_PARAMS);
        }
    }

    @Override
    public void updateProfileLatest(Request<UserResponse> responseRequest, User user) {
        // The token is only checked for null here. The request body is the given User as it
        // stands.
        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();

        if (userToken != null) {
            userApiManager.getUserProfileApi().updateProfileLatest(user).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // Only a 2xx response reaches setData and onSuccess, and the body is used
                    // without a null check.
                    if (response.isSuccessful()) {
                        UserResponse data = response.body();
                        Log.e("updateProfileLatest", data.toString());
                        responseRequest.setData(data);
                        responseRequest.onSuccess();

                    } else {
                        Log.e("updateProfileLatest", response.toString());
                        // Both an HTTP error and a network failure report code 0, so callers can
                        // tell them apart only by the message.
                        responseRequest.onFailure("Error [" + response.toString() + "]", 0);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    Log.e("updateProfileLatest", t.toString());
                    responseRequest.onFailure("Error [" + t.getMessage() + "]", 0);
                }
            });
        } else {
            responseRequest.onFailure("Unable to find usertoken ...", ZifyConstants.INVALID_PARAMS);
        }
    }

    @Override
    public void doUploadVehicleImage(Request<GenericResponseV2> responseRequest, MultipartBody.Part file, @NonNull HashMap<String, RequestBody> params) {
        // Uses the same token check as the other calls before it uploads.
        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();

        if (userToken != null) {

            userApiManager.getUploadIdCardApi().uploadVehicleImage(file, params).enqueue(new Callback<GenericResponseV2>() {
                @Override
                public void onResponse(Call<GenericResponseV2> call, Response<GenericResponseV2> response) {

                    // Successful responses call onSuccess. A non-2xx response calls
                    // onFailure with code 0.
                    if (response.isSuccessful()) {
                        GenericResponseV2 data = response.body();
                        Log.e("genericResponseV2", data.toString());
                        responseRequest.setData(data);
                        responseRequest.onSuccess();
                    } else {
                        responseRequest.onFailure("Error [" + response.toString() + "]", 0);
                    }
                }

                @Override
                public void onFailure(Call<GenericResponseV2> call, Throwable t) {
                    Log.e("updateProfileLatest", t.toString());
                    responseRequest.onFailure("Error [" + t.getMessage() + "]", 0);
                }
            });
        } else {
            responseRequest.onFailure("Unable to find usertoken ...", ZifyConstants.INVALID_PARAMS);
        }
    }

    @Override
    public void onResponseSuccess(UserResponse response) {
        // Updates the cache before onSuccess, so the caller already sees the new user there. The
        // database write comes last.
        User user = response.getUser();
        ZifyApplication.getInstance().putUserInCache(user);
        ZifyApplication.getInstance().putGlobalizationPropertiesInCache(user);
        responseCallback.onSuccess();
        userDao.insertOrUpdateUser(user);
    }

    @Override
    public void onHttpError(String msg, int httpError) {
        // The caller gets a fixed message plus the HTTP status, and the raw message is only
        // logged.
        responseCallback.onFailure("There was a server error. Please try again later.", httpError);
        LogUtils.LOGE(TAG, "Error message on response=" + msg);
    }

    @Override
    public void onServerResponseError(int responseCode, String msg) {
        LogUtils.LOGE(TAG, "Server replied with error code =" + responseCode);
        // The server's own message and code are passed on unchanged.
        responseCallback.onFailure(msg, responseCode);
    }
}
