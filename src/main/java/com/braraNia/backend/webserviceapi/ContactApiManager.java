/*
 * Exposes the single call-trigger endpoint through a Retrofit proxy. getContactApi builds it with
 * createApi on first use and then caches it, so it resolves against the default Retrofit's base
 * URL for this instance.
 */
package com.braraNia.backend.webserviceapi;

import com.braraNia.backend.model.ZifyCallResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@SuppressWarnings("all")
public class ContactApiManager extends BaseHttpAPIManager {
    private ContactApi contactApi;

    public ContactApiManager() {
    }

    @Override
    protected void init() {
        super.init();
        createContactApi();
    }

    public ContactApi getContactApi() {
        if (contactApi == null) {
            contactApi = createApi(ContactApi.class);
        }
        return contactApi;
    }

    public void createContactApi() {

    }

    public interface ContactApi {
        /**
         * Form-encoded POST that sends the user token, the caller and callee ids, and the isGlobal
         * flag, all as strings.
         */
        @FormUrlEncoded
        @POST("user/triggerZifyCall.htm")
        Call<ZifyCallResponse> triggerZifyCall(@Field("userToken") String userToken,
                                               @Field("callerId") String callerId,
                                               @Field("calleeId") String calleeId, @Field("isGlobal") String isGlobal);
    }


}
