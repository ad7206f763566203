/*
 * Status envelope for one polyline call, built the same way as the nearest-point wrapper. loading
 * gives neither payload nor error, success gives only the GetPolylineResponse, and error gives
 * only the throwable.
 */
package com.braraNia.phase1.model.ridematch;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.braraNia.phase1.model.BaseAPIResponse;
import com.braraNia.phase1.model.Status;

public class GetPolylineAPIResponse extends BaseAPIResponse {

    /**
     * Set only by success and null for the LOADING and ERROR states, so read it after checking the
     * status.
     */
    @Nullable
    public final GetPolylineResponse getPolylineResponse;

    public GetPolylineAPIResponse(Status status, @Nullable GetPolylineResponse getPolylineResponse,
                                          @Nullable Throwable error) {
        super(status, error);
        this.getPolylineResponse = getPolylineResponse;
    }

    public static GetPolylineAPIResponse loading() {
        return new GetPolylineAPIResponse( Status.LOADING, null, null);
    }

    public static GetPolylineAPIResponse success(@NonNull GetPolylineResponse getPolylineResponse) {
        return new GetPolylineAPIResponse( Status.SUCCESS, getPolylineResponse, null);
    }

    public static GetPolylineAPIResponse error(@NonNull Throwable error) {
        return new GetPolylineAPIResponse(Status.ERROR, null, error);
    }
}
