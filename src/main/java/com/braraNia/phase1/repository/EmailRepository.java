/*
 * Lazily created singleton that forwards email and SOS requests to the email API. It returns the
 * API's RxJava Observable without subscribing, leaving scheduling and subscription to the caller.
 */
package com.braraNia.phase1.repository;

import android.support.annotation.NonNull;

import com.braraNia.backend.model.extra.LRGlobalRedeemEmailRequest;
import com.braraNia.backend.model.extra.SOSRequest;
import com.braraNia.backend.webserviceapi.EmailAPIManager;
import com.braraNia.phase1.model.GenericResponseV2;

import io.reactivex.Observable;

public class EmailRepository {

    private String className = getClass().getSimpleName();

    private static EmailRepository instance;
    private static EmailAPIManager apiManager;

    /**
     * Each call builds a new EmailAPIManager into the static field, even when the instance already
     * exists. The execute methods read that field, so getInstance must run before either of them.
     */
    public static synchronized EmailRepository getInstance() {
        if (instance == null) {
            instance = new EmailRepository();
        }
        apiManager = new EmailAPIManager();
        return instance;
    }

    public Observable<GenericResponseV2> executeSendEmail(@NonNull LRGlobalRedeemEmailRequest lrGlobalRedeemEmailRequest) {
        return apiManager.getmEmailAPI().sendEmail( lrGlobalRedeemEmailRequest );
    }

    public Observable<GenericResponseV2> executeSendSOSInfo(@NonNull SOSRequest request) {
        return apiManager.getmEmailAPI().sendSOSInfo( request );
    }

}
