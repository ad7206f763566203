/*
 * Adds to BaseResponse a list of FdjPos read by Gson from the key fdjPos. The list starts empty,
 * so a response without that key yields an empty list, not null.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FdjResponse extends BaseResponse {

    @SerializedName("fdjPos")
    @Expose
    private List<FdjPos> fdjPoints = new ArrayList<>();

    public List<FdjPos> getFdjPoints() {
        return fdjPoints;
    }

    public void setFdjPoints(List<FdjPos> fdjPoints) {
        this.fdjPoints = fdjPoints;
    }
}
