/*
 * Adds the dupDrive object from the JSON key of that name to the inherited SuccessFailureResponse
 * fields; since the class is Java-serialisable, a non-null DupDrive must be Serializable too.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PublishDriveResponse extends SuccessFailureResponse implements Serializable {
    @Expose
    @SerializedName("dupDrive")
    private DupDrive dupDrive;

    public DupDrive getDupDrive() {
        return dupDrive;
    }

    public void setDupDrive(DupDrive dupDrive) {
        this.dupDrive = dupDrive;
    }
}
