package com.braraNia.phase1.model;

import com.braraNia.backend.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the newer endpoints that return one value as text, e.g. a share link, next to
 * statusInfo.
 */
public class GenericResponseV2 extends BaseResponse {

    @Expose
    @SerializedName("responseText")
    public String responseText;

    public String getResponseText() {
        return responseText;
    }

    @Override
    public String toString() {
        return "GenericResponseV2{" +
                "responseText='" + responseText + '\'' +
                ", statusInfo=" + statusInfo +
                '}';
    }
}
