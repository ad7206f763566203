/*
 * Holds one contact's display name, profile image URL, call id and chat user info, and can be
 * written to and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, since Parcel reads are positional. CREATOR is what Android
 * uses to rebuild instances and arrays.
 */
package com.braraNia.ui.contact;

import android.os.Parcel;
import android.os.Parcelable;

import com.braraNia.backend.model.QbUserInfo;

public class ContactDetails implements Parcelable {
    private String fullName;
    private String profileImageUrl;
    /**
     * An empty or null value makes ContactAdapter hide the call button for this contact.
     */
    private String callId;
    private QbUserInfo qbUserInfo;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public QbUserInfo getQbUserInfo() {
        return qbUserInfo;
    }

    public void setQbUserInfo(QbUserInfo qbUserInfo) {
        this.qbUserInfo = qbUserInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fullName);
        dest.writeString(this.profileImageUrl);
        dest.writeString(this.callId);
        // writeParcelable also accepts null, which reads back as null, matching ContactAdapter's
        // check for missing chat info.
        dest.writeParcelable(this.qbUserInfo, flags);
    }

    public ContactDetails() {
    }

    protected ContactDetails(Parcel in) {
        this.fullName = in.readString();
        this.profileImageUrl = in.readString();
        this.callId = in.readString();
        // QbUserInfo's class loader is passed so the nested object's class can be resolved when
        // reading.
        this.qbUserInfo = in.readParcelable(QbUserInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ContactDetails> CREATOR = new Parcelable.Creator<ContactDetails>() {
        @Override
        public ContactDetails createFromParcel(Parcel source) {
            return new ContactDetails(source);
        }

        @Override
        public ContactDetails[] newArray(int size) {
            return new ContactDetails[size];
        }
    };
}
