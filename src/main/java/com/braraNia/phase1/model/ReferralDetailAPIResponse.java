/*
 * Immutable result wrapper for a referral-details call. Its loading, success and error factories
 * set the status and fill in at most one of the payload and the throwable, leaving the other null.
 */
package com.braraNia.phase1.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ReferralDetailAPIResponse extends BaseAPIResponse {

    @Nullable
    public final ReferralDetailResponse referralDetailResponse;

    /**
     * Calling this constructor directly allows any mix of status, payload and error. The factories
     * below keep them matched.
     */
    public ReferralDetailAPIResponse(Status status, @Nullable ReferralDetailResponse referralDetailResponse,
                                     @Nullable Throwable error) {
        super(status, error);
        this.referralDetailResponse = referralDetailResponse;
    }

    public static ReferralDetailAPIResponse loading() {
        return new ReferralDetailAPIResponse(Status.LOADING, null, null);
    }

    public static ReferralDetailAPIResponse success(@NonNull ReferralDetailResponse referralDetailResponse) {
        return new ReferralDetailAPIResponse(Status.SUCCESS, referralDetailResponse, null);
    }

    public static ReferralDetailAPIResponse error(@NonNull Throwable error) {
        return new ReferralDetailAPIResponse(Status.ERROR, null, error);
    }
}
