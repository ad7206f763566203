/*
 * Gson model for a ride-with-me reply. It adds a single Drive, read from the JSON key drive, to
 * the fields of BaseResponse.
 */
package com.braraNia.phase1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braraNia.backend.model.BaseResponse;
import com.braraNia.backend.model.Drive;

public class RideWithMeResponse extends BaseResponse {

    @Expose
    @SerializedName("drive")
    public Drive drive;

    public Drive getDrive() {
        return drive;
    }

    public void setDrive(Drive drive) {
        this.drive = drive;
    }
}
