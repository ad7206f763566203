/*
 * Sends a profile update through Retrofit's asynchronous enqueue and reports the outcome by
 * filling the caller's Request. On a 2xx reply the parsed UserResponse is stored and onSuccess
 * fires; otherwise onFailure gets a message and a code. The singleton refreshes its shared static
 * UserApiManager on each getInstance call, which must come before executeUserProfileUpdate.
 */
package com.braraNia.phase1.repository;

import android.util.Log;

import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.ui.common.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileRepository {
    private String className = getClass().getSimpleName();

    private static ProfileRepository instance;
    private static UserApiManager apiManager ;

    public static synchronized ProfileRepository getInstance() {
        if (instance == null) {
            instance = new ProfileRepository();
        }
        apiManager = UserApiManager.getInstance();
        return instance;
    }

    /**
     * Returns at once; the result arrives later through the Request callbacks, not through a
     * return value.
     */
    public void executeUserProfileUpdate(Request<UserResponse> request, User user){
        apiManager.getUserProfileApi()
                .updateProfileLatest(user)
                .enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        // A non-2xx reply is passed to onFailure with its status code.
                        if(response.isSuccessful()){
                            UserResponse userResponse = response.body();
                            Log.e("updateProfileLatest", userResponse.toString());
                            // The data is stored before onSuccess so the success handler can read
                            // it from the Request.
                            request.setData( userResponse );
                            request.onSuccess();
                        } else {
                            Log.e("updateProfileLatest", "HTTP " + response.code());
                            request.onFailure( "Error ["+response.message()+"]", response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        Log.e("updateProfileLatest", t.toString());
                        // Transport failures, where no HTTP reply exists, are reported with code 0
                        // so callers can tell them apart from HTTP errors.
                        request.onFailure( "Error ["+t.getMessage()+"]", 0);
                    }
                });
    }
}
