/*
 * Adds to BaseResponse a list of QbUserDetail read by Gson from the key qbUserDetail. With no
 * initializer and no setter, the list is null unless that key is present.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetQbUserDetailResponse extends BaseResponse {

    @SerializedName("qbUserDetail")
    @Expose
    private ArrayList<QbUserDetail> qbUserDetail;

    public ArrayList<QbUserDetail> getQbUserDetail() {
        return qbUserDetail;
    }

}
