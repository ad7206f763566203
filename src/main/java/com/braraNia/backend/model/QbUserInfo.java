/*
 * Carries the chat account data the server returns for a user: ids, password, names, picture,
 * email, conversation id and device token, which Gson reads from the annotated keys. It also holds
 * two boolean flags that are set locally. It extends BaseResponse and can be passed between
 * components as a Parcelable. writeToParcel and the Parcel constructor move the nine strings and
 * then the two flags in one fixed order that both sides must share.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements both Parcelable and Serializable, so it can be put into a Bundle either way. Under
 * Java serialization, superclass state is saved only if BaseResponse is Serializable too.
 */
public class QbUserInfo extends BaseResponse implements Parcelable, Serializable {

    @Expose
    @SerializedName("qbUserName")
    private String qbUserName;

    @Expose
    @SerializedName("qbChatUserId")
    private String qbChatUserId;

    /**
     * The JSON key qbChatPswd maps to the field qbUserPassword.
     */
    @Expose
    @SerializedName("qbChatPswd")
    private String qbUserPassword;

    @Expose
    @SerializedName("qbProfilePicUrl")
    private String qbProfilePicUrl;

    @Expose
    @SerializedName("qbUserEmail")
    private String qbUserEmail;

    /**
     * The conversation id arrives under the key qbConvId and is stored as dialogId.
     */
    @Expose
    @SerializedName("qbConvId")
    private String dialogId;

    /**
     * qb first name
     */
    @Expose
    @SerializedName("qbFirstName")
    private String qbFirstName;

    @Expose
    @SerializedName("qbLastName")
    private String qbLastName;

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    /**
     * Returns first name
     */
    public String getQbFirstName() {
        return qbFirstName;
    }

    /**
     * Set first name
     */
    public void setQbFirstName(String qbFirstName) {
        this.qbFirstName = qbFirstName;
    }

    /**
     * Return last name
     */
    public String getQbLastName() {
        return qbLastName;
    }

    /**
     * Set last name
     */
    public void setQbLastName(String qbLastName) {
        this.qbLastName = qbLastName;
    }


    private boolean isGlobal;
    private boolean isGlobalPayment;


    public boolean getIsGlobal() {
        return isGlobal;
    }

    public void setIsGlobal(boolean isGlobal) {
        this.isGlobal = isGlobal;
    }

    public boolean getIsGlobalPayment() {
        return isGlobalPayment;
    }

    public void setIsGlobalPayment(boolean isGlobalPayment) {
        this.isGlobalPayment = isGlobalPayment;
    }

    public String getQbChatUserId() {
        return qbChatUserId;
    }

    public void setQbChatUserId(String qbChatUserId) {
        this.qbChatUserId = qbChatUserId;
    }

    public String getQbUserPassword() {
        return qbUserPassword;
    }

    public void setQbUserPassword(String qbUserPassword) {
        this.qbUserPassword = qbUserPassword;
    }

    public String getQbProfilePicUrl() {
        return qbProfilePicUrl;
    }

    public void setQbProfilePicUrl(String qbProfilePicUrl) {
        this.qbProfilePicUrl = qbProfilePicUrl;
    }

    public String getQbUserName() {
        return qbUserName;
    }

    public void setQbUserName(String qbUserName) {
        this.qbUserName = qbUserName;
    }


    /**
     * No-argument constructor, used by Gson and by callers that fill the object through setters.
     */
    public QbUserInfo() {
    }

    public String getQbUserEmail() {
        return qbUserEmail;
    }

    public void setQbUserEmail(String qbUserEmail) {
        this.qbUserEmail = qbUserEmail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This writes the fields below, in this order, and makes no call into BaseResponse.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // dialogId is written last among the strings, after deviceToken, although it is declared
        // earlier; the constructor mirrors that.
        dest.writeString(this.qbUserName);
        dest.writeString(this.qbChatUserId);
        dest.writeString(this.qbUserPassword);
        dest.writeString(this.qbProfilePicUrl);
        dest.writeString(this.qbUserEmail);
        dest.writeString(this.qbFirstName);
        dest.writeString(this.qbLastName);
        dest.writeString(this.deviceToken);
        dest.writeString(this.dialogId);
        // Each boolean goes out as one byte: 1 for true and 0 for false.
        dest.writeByte(this.isGlobal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGlobalPayment ? (byte) 1 : (byte) 0);
    }

    /**
     * This must read the same fields in the same order that writeToParcel wrote them.
     */
    protected QbUserInfo(Parcel in) {
        this.qbUserName = in.readString();
        this.qbChatUserId = in.readString();
        this.qbUserPassword = in.readString();
        this.qbProfilePicUrl = in.readString();
        this.qbUserEmail = in.readString();
        this.qbFirstName = in.readString();
        this.qbLastName = in.readString();
        this.deviceToken = in.readString();
        this.dialogId = in.readString();
        // Any non-zero byte reads as true, so a written 1 restores true and a written 0 restores
        // false.
        this.isGlobal = in.readByte() != 0;
        this.isGlobalPayment = in.readByte() != 0;
    }

    /**
     * Android looks this field up by its exact name CREATOR to rebuild instances and arrays from a
     * parcel.
     */
    public static final Creator<QbUserInfo> CREATOR = new Creator<QbUserInfo>() {
        @Override
        public QbUserInfo createFromParcel(Parcel source) {
            return new QbUserInfo(source);
        }

        @Override
        public QbUserInfo[] newArray(int size) {
            return new QbUserInfo[size];
        }
    };

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public String toString() {
        return "QbUserInfo{" +
                "qbUserName='" + qbUserName + '\'' +
                ", qbChatUserId='" + qbChatUserId + '\'' +
                ", qbUserPassword='" + qbUserPassword + '\'' +
                ", qbProfilePicUrl='" + qbProfilePicUrl + '\'' +
                ", qbUserEmail='" + qbUserEmail + '\'' +
                ", dialogId='" + dialogId + '\'' +
                ", qbFirstName='" + qbFirstName + '\'' +
                ", qbLastName='" + qbLastName + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                ", isGlobal=" + isGlobal +
                ", isGlobalPayment=" + isGlobalPayment +
                '}';
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
