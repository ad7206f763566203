/*
 * Updates a user profile through a callback-based repository and exposes the outcome as
 * UserAPIResponse values in one LiveData. doUpdateProfile posts a loading state and hands the
 * shared profileRequest callback to the repository, whose onSuccess or onFailure later posts
 * success or error into the same LiveData.
 */
package com.braraNia.phase1.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.phase1.model.UserAPIResponse;
import com.braraNia.phase1.repository.ProfileRepository;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.ZifyConstants;

import javax.inject.Inject;

public class UserProfileViewModel extends AndroidViewModel {

    private String tag = this.getClass().getSimpleName();
    private MutableLiveData<UserAPIResponse> updateResponseLiveData;

    @Inject
    public UserProfileViewModel(@NonNull Application application) {
        super(application);
        updateResponseLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<UserAPIResponse> getUpdateProfileResponse() {
        return updateResponseLiveData;
    }

    public void doUpdateProfile(User user) {
        // Without a token no request is made; the failure callback is invoked directly, so
        // observers get an error carrying the message while the error code is dropped.
        if(user.getUserToken() != null) {
            updateResponseLiveData.setValue(UserAPIResponse.loading());
            ProfileRepository.getInstance().executeUserProfileUpdate(profileRequest, user);
        } else
            profileRequest.onFailure("Unable to find usertoken ...", ZifyConstants.INVALID_PARAMS);
    }

    /**
     * One callback object reused for every update; its methods call setValue, so the repository
     * has to deliver them on the main thread. onSuccess wraps whatever getData holds at that
     * moment.
     */
    Request<UserResponse> profileRequest = new Request<UserResponse>() {
        @Override
        public void onSuccess() {
            UserAPIResponse response = UserAPIResponse.success(getData());
            updateResponseLiveData.setValue(response);
        }

        @Override
        public void onFailure(String mErrMessage, int mErrorCode) {
            UserAPIResponse response = UserAPIResponse.error(new Throwable(mErrMessage));
            updateResponseLiveData.setValue(response);
        }
    };
}
