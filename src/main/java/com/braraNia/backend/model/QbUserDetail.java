/*
 * Holds a chat user's id, first and last name and profile picture URL, which Gson reads from keys
 * prefixed with qb, and passes them between components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the four strings in one shared order, and that order is the parcel
 * format.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QbUserDetail implements Parcelable {

    /**
     * The JSON key is qbChatUserId, but the field and its accessors are named userId.
     */
    @Expose
    @SerializedName("qbChatUserId")
    private String userId;

    @Expose
    @SerializedName("qbFirstName")
    private String qbFirstName;

    @Expose
    @SerializedName("qbLastName")
    private String qbLastName;

    @Expose
    @SerializedName("qbProfilePicUrl")
    private String qbProfileUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQbFirstName() {
        return qbFirstName;
    }

    public void setQbFirstName(String qbFirstName) {
        this.qbFirstName = qbFirstName;
    }

    public String getQbLastName() {
        return qbLastName;
    }

    public void setQbLastName(String qbLastName) {
        this.qbLastName = qbLastName;
    }

    public String getQbProfileUrl() {
        return qbProfileUrl;
    }

    public void setQbProfileUrl(String qbProfileUrl) {
        this.qbProfileUrl = qbProfileUrl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of these strings may be null, because writeString and readString carry null through.
        // The read order in the constructor must match this write order.
        dest.writeString(this.userId);
        dest.writeString(this.qbFirstName);
        dest.writeString(this.qbLastName);
        dest.writeString(this.qbProfileUrl);
    }

    public QbUserDetail() {
    }

    protected QbUserDetail(Parcel in) {
        this.userId = in.readString();
        this.qbFirstName = in.readString();
        this.qbLastName = in.readString();
        this.qbProfileUrl = in.readString();
    }

    /**
     * Android looks this field up by its exact name CREATOR when it unparcels the object.
     */
    public static final Parcelable.Creator<QbUserDetail> CREATOR = new Parcelable.Creator<QbUserDetail>() {
        @Override
        public QbUserDetail createFromParcel(Parcel source) {
            return new QbUserDetail(source);
        }

        @Override
        public QbUserDetail[] newArray(int size) {
            return new QbUserDetail[size];
        }
    };
}
