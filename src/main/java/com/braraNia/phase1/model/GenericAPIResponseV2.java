/*
 * Immutable result wrapper for a GenericResponseV2 call. The three static factories keep status,
 * payload and error consistent: loading carries neither, success carries only the payload, and
 * error carries only the throwable.
 */
package com.braraNia.phase1.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class GenericAPIResponseV2 extends BaseAPIResponse {

    @Nullable
    public final GenericResponseV2 genericResponseV2;

    public GenericAPIResponseV2(Status status, @Nullable GenericResponseV2 genericResponseV2, @Nullable Throwable error) {
        super(status, error);
        this.genericResponseV2 = genericResponseV2;

    }

    public static GenericAPIResponseV2 loading() {
        return new GenericAPIResponseV2(Status.LOADING, null, null);
    }

    /**
     * No null check is made here, because the NonNull annotation is only a hint to tools.
     */
    public static GenericAPIResponseV2 success(@NonNull GenericResponseV2 genericResponseV2) {
        return new GenericAPIResponseV2(Status.SUCCESS, genericResponseV2, null);
    }

    public static GenericAPIResponseV2 error(@NonNull Throwable error) {
        return new GenericAPIResponseV2(Status.ERROR, null, error);
    }
}
