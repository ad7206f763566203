/*
 * Sends JSON bodies to the email service. getmEmailAPI builds the EmailAPI proxy on the email
 * Retrofit once per instance and caches it. Its two methods post a redemption request or an SOS
 * request, and each returns an Observable that sends only when subscribed.
 */
package com.braraNia.backend.webserviceapi;

import com.braraNia.backend.model.extra.LRGlobalRedeemEmailRequest;
import com.braraNia.backend.model.extra.SOSRequest;
import com.braraNia.phase1.model.GenericResponseV2;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class EmailAPIManager extends BaseHttpAPIManager{

    private EmailAPI emailApi;

    public EmailAPI getmEmailAPI(){

        if(emailApi == null){
            emailApi = createEmailApi(EmailAPI.class);
        }
        return emailApi;
    }

    public interface EmailAPI{

        /**
         * The header fixes the media type at exactly application/json, so CharsetInterceptor adds
         * no charset header to these requests.
         */
        @Headers("Content-Type: application/json")
        @POST("email/generateMail")
        Observable<GenericResponseV2> sendEmail(@Body LRGlobalRedeemEmailRequest data);

        @Headers("Content-Type: application/json")
        @POST("email/generateSOSMail")
        Observable<GenericResponseV2> sendSOSInfo(@Body SOSRequest data);
    }
}
