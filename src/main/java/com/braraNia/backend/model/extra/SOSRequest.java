/*
 * Holds the body of an SOS message that EmailAPIManager.EmailAPI.sendSOSInfo posts as JSON. Gson
 * maps the private fields to snake_case keys such as drive_ride_id through their SerializedName
 * annotations. Renaming a Java field therefore leaves the wire format unchanged, but editing an
 * annotation changes it.
 */
package com.braraNia.backend.model.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SOSRequest implements Serializable {

    public SOSRequest() {
    }

    public SOSRequest(String countryCode, Integer driveRideId, String mode, String sosAddressLink) {
        this.countryCode = countryCode;
        this.driveRideId = driveRideId;
        this.mode = mode;
        this.sosAddressLink = sosAddressLink;
    }

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    /**
     * A boxed Integer, so it can be left null. With default settings Gson omits null fields from
     * the JSON instead of writing null.
     */
    @SerializedName("drive_ride_id")
    @Expose
    private Integer driveRideId;

    @SerializedName("mode")
    @Expose
    private String mode;

    @SerializedName("sos_address_link")
    @Expose
    private String sosAddressLink;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Integer getDriveRideId() {
        return driveRideId;
    }

    public void setDriveRideId(Integer driveRideId) {
        this.driveRideId = driveRideId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSosAddressLink() {
        return sosAddressLink;
    }

    public void setSosAddressLink(String sosAddressLink) {
        this.sosAddressLink = sosAddressLink;
    }

}
