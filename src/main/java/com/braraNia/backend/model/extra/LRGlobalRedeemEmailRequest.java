/*
 * Carries a redemption request as a JSON body for EmailAPIManager.EmailAPI.sendEmail, where the
 * Gson converter writes each public field under the key in its SerializedName annotation. The full
 * constructor sets all eleven fields at once. The empty one leaves the ints and the double at zero
 * and the strings null, for callers that assign the fields directly.
 */
package com.braraNia.backend.model.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LRGlobalRedeemEmailRequest {

    public LRGlobalRedeemEmailRequest() {
    }


    public LRGlobalRedeemEmailRequest(int userId, String userEmail, String firstName, String lname, String isdCode,
                                      String mobileNo, String countryCode, String languageISO, String requestType,
                                      int lrCoins, double withDrawlAmount) {
        this.userId = userId;
        this.userEmail = userEmail;
        this.firstName = firstName;
        this.lname = lname;
        this.isdCode = isdCode;
        this.mobileNo = mobileNo;
        this.countryCode = countryCode;
        this.languageISO = languageISO;
        this.requestType = requestType;
        this.lrCoins = lrCoins;
        this.withDrawlAmount = withDrawlAmount;
    }

    @SerializedName("userId")
    @Expose
    public int userId;

    @SerializedName("userEmail")
    @Expose
    public String userEmail;

    @SerializedName("firstName")
    @Expose
    public String firstName;

    @SerializedName("lname")
    @Expose
    public String lname;

    @SerializedName("isdCode")
    @Expose
    public String isdCode;

    @SerializedName("mobileNo")
    @Expose
    public String mobileNo;

    @SerializedName("countryCode")
    @Expose
    public String countryCode;

    @SerializedName("languageISO")
    @Expose
    public String languageISO;

    @SerializedName("requestType")
    @Expose
    public String requestType;

    /**
     * The coin count and withDrawlAmount are both taken as given from the caller; neither is
     * derived from the other.
     */
    @SerializedName("lrCoins")
    @Expose
    public int lrCoins;

    @SerializedName("withDrawlAmount")
    @Expose
    public double withDrawlAmount;
}
