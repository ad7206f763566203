/*
 * Carries a user's travel preferences together with the token and session id sent alongside them,
 * with Gson mapping each field to the JSON key in its @SerializedName.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPreferencesBO {

    /**
     * Kept as a String, not a boolean, so whatever text the JSON holds passes through unparsed.
     */
    @SerializedName("isGlobal")
    @Expose
    private String isGlobal;
    /**
     * Bound to the JSON key userPreferences, not travelPreferences.
     */
    @SerializedName("userPreferences")
    @Expose
    private TravelPreferences travelPreferences;
    @SerializedName("userToken")
    @Expose
    private String userToken;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    public String getIsGlobal() {
        return isGlobal;
    }

    public void setIsGlobal(String isGlobal) {
        this.isGlobal = isGlobal;
    }

    public TravelPreferences getTravelPreferences() {
        return travelPreferences;
    }

    public void setTravelPreferences(TravelPreferences travelPreferences) {
        this.travelPreferences = travelPreferences;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
