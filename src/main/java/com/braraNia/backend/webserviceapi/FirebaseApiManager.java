/*
 * Sends chat pushes as JSON: a ChatMessage is serialized into the body of a POST to fcm/send with
 * fixed content-type and authorization headers, and the raw reply comes back as a Gson JsonObject.
 */
package com.braraNia.backend.webserviceapi;

import com.google.gson.JsonObject;
import com.braraNia.ui.chat.pojo.ChatMessage;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class FirebaseApiManager extends BaseHttpAPIManager {

    private FirebaseAPI firebaseApi;

    @Override
    protected void init() {
        super.init();
        createFirebaseAPI();
    }

    /**
     * Built with createFirebaseApi rather than createApi, only on the first call, and cached after
     * that.
     */
    public FirebaseAPI getFirebaseAPI() {
        if (firebaseApi == null) {
            firebaseApi = createFirebaseApi(FirebaseAPI.class);
        }
        return firebaseApi;
    }

    public void createFirebaseAPI() {

    }

    public interface FirebaseAPI {

        @Headers({"Content-Type: application/json",
                "Authorization: key=YOUR_FCM_SERVER_KEY"})
        @POST("fcm/send") Call<JsonObject> sendFirebaseChatPush(
                @Body ChatMessage notificationData);


    }
}
