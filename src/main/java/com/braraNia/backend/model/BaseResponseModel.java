package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parent of responses that report only through statusInfo.
 */
public class BaseResponseModel {

    @Expose
    @SerializedName("statusInfo")
    private StatusInfo statusInfo;

    public BaseResponseModel() {
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }
}
