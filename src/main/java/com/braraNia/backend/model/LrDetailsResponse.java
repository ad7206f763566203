/*
 * Wraps the totals object under the JSON key lrDetails alongside the fields inherited from
 * BaseResponseModel; the field stays null when the key is absent.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LrDetailsResponse extends BaseResponseModel {

    @Expose
    @SerializedName("lrDetails")
    private LrDetails lrDetails;

    public LrDetails getLrDetails() {
        return lrDetails;
    }

    public void setLrDetails(LrDetails lrDetails) {
        this.lrDetails = lrDetails;
    }
}
