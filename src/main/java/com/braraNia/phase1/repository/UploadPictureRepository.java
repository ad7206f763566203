/*
 * Lazily created singleton that forwards a multipart profile-picture upload, one file part plus a
 * map of RequestBody values, to the UserApiManager's upload API. It returns that API's RxJava
 * Observable unsubscribed.
 */
package com.braraNia.phase1.repository;

import android.support.annotation.NonNull;

import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.phase1.model.GenericResponseV2;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadPictureRepository {

    private String className = getClass().getSimpleName();

    private static UploadPictureRepository instance;
    private static UserApiManager apiManager ;

    /**
     * Refreshes the static manager from UserApiManager.getInstance on every call, so call it
     * before executeUploadPictureAPI.
     */
    public static synchronized UploadPictureRepository getInstance() {
        if (instance == null) {
            instance = new UploadPictureRepository();
        }
        apiManager = UserApiManager.getInstance();
        return instance;
    }

    public Observable<GenericResponseV2> executeUploadPictureAPI(MultipartBody.Part file, @NonNull HashMap<String, RequestBody> params){
        return apiManager.getUploadIdCardApi().uploadProfilePicture( file,  params );
    }

}
