/*
 * Lazily created singleton whose methods each pass their arguments unchanged to the account API's
 * refer-and-earn interface. Each returns that API's RxJava Observable without subscribing, leaving
 * scheduling and subscription to the caller.
 */
package com.braraNia.phase1.repository;

import android.support.annotation.NonNull;

import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.model.ReferralDetailResponse;
import com.braraNia.phase1.viewmodel.ReferAndEarnViewModel;

import io.reactivex.Observable;

public class ReferAndEarnRepository {

    private String className = getClass().getSimpleName();

    private static ReferAndEarnRepository instance;
    private static AccountApiManager apiManager;

    /**
     * A fresh AccountApiManager replaces the static field on every call, and all four execute
     * methods read that field, so call getInstance before any of them.
     */
    public static synchronized ReferAndEarnRepository getInstance() {
        if (instance == null) {
            instance = new ReferAndEarnRepository();
        }
        apiManager = new AccountApiManager();
        return instance;
    }

    public Observable<GenericResponseV2> executeGetReferralLink(@NonNull String userId, @NonNull String serviceType, @NonNull String socialMedia) {
        return apiManager.getReferAndEarnApi().getReferralLink( userId, serviceType, socialMedia );
    }

    /**
     * The ViewModel's nested ReferralRelation goes to the API as given, with no null check here.
     */
    public Observable<GenericResponseV2> executeSaveReferralData(ReferAndEarnViewModel.ReferralRelation referralRelation) {
        return apiManager.getReferAndEarnApi().saveReferralData( referralRelation );
    }

    public Observable<ReferralDetailResponse> executeReferralDashBoard(@NonNull String userId, @NonNull String serviceType) {
        return apiManager.getReferAndEarnApi().referralDashBoard( userId, serviceType );
    }

    public Observable<GenericResponseV2> executeProcessReferralData(ReferAndEarnViewModel.ReferrralEventProcess referrralEventProcess) {
        return apiManager.getReferAndEarnApi().processReferralData( referrralEventProcess );
    }
}
