/*
 * Observable base for API results that pairs a Status with an optional Throwable. Both fields are
 * final and set at construction.
 */
package com.braraNia.phase1.model;

import android.databinding.BaseObservable;
import android.support.annotation.Nullable;

public class BaseAPIResponse extends BaseObservable {
    public final Status status;
    @Nullable
    public final Throwable error;

    public BaseAPIResponse(Status status, @Nullable Throwable error) {
        this.status = status;
        this.error = error;
    }
}
