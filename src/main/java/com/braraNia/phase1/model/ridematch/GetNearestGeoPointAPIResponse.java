/*
 * Wraps one nearest-geo-point call in a status envelope for observers. The three factories build a
 * LOADING, SUCCESS or ERROR state: only SUCCESS carries a payload, and only ERROR carries a
 * throwable. The payload is a public final field, so readers take it directly after checking the
 * status.
 */
package com.braraNia.phase1.model.ridematch;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.braraNia.phase1.model.BaseAPIResponse;
import com.braraNia.phase1.model.Status;

public class GetNearestGeoPointAPIResponse extends BaseAPIResponse {

    /**
     * Null unless built by success; check the inherited status before reading it.
     */
    @Nullable
    public final GetNearestGeoPointResponse getNearestGeoPointResponse;

    public GetNearestGeoPointAPIResponse(Status status, @Nullable GetNearestGeoPointResponse getNearestGeoPointResponse,
                                          @Nullable Throwable error) {
        super(status, error);
        this.getNearestGeoPointResponse = getNearestGeoPointResponse;
    }

    public static GetNearestGeoPointAPIResponse loading() {
        return new GetNearestGeoPointAPIResponse( Status.LOADING, null, null);
    }

    public static GetNearestGeoPointAPIResponse success(@NonNull GetNearestGeoPointResponse getNearestGeoPointResponse) {
        return new GetNearestGeoPointAPIResponse( Status.SUCCESS, getNearestGeoPointResponse, null);
    }

    public static GetNearestGeoPointAPIResponse error(@NonNull Throwable error) {
        return new GetNearestGeoPointAPIResponse(Status.ERROR, null, error);
    }
}
