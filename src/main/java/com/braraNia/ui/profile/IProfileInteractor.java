/*
 * Contract for the profile network operations: multipart uploads of vehicle details, profile
 * fields and a vehicle image, plus an update built from a User object. Each operation reports its
 * outcome through a Request callback typed to the response body it expects.
 */
package com.braraNia.ui.profile;

import android.support.annotation.NonNull;

import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.bean.EditProfile;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.ui.common.Request;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface IProfileInteractor {

    void uploadVehicleDetails(MultipartBody.Part part, HashMap<String, RequestBody> map, Request<UserResponse> responseCallback);

    void uploadProfileDetails(EditProfile editProfileBean, @NonNull Request<UserResponse> responseCallback);

    void updateProfileLatest(Request<UserResponse> responseCallback, User user);

    void doUploadVehicleImage(Request<GenericResponseV2> responseCallback, MultipartBody.Part part, @NonNull HashMap<String, RequestBody> map);
}
