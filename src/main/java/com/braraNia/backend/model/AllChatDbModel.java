/*
 * Holds one chat-list entry: the last message, its sender and timestamp, the other party's name
 * and photo, an unread count and an int status. It moves between Android components as a Parcel.
 * Equality and hashing use only chatDialogId, so two entries for the same dialog collapse to one
 * in a set or map key even when their other fields differ.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AllChatDbModel implements Parcelable {
    private String lastReceivedMsg;
    private String senderId;
    private String lastMsgReceivedTimestamp;
    private String chattingWithName;
    private int unreadMsgCount;
    private String chatDialogId;
    private String profilePhoto;
    /**
     * An int that is written last to the parcel and read back last. It is reached only through
     * getStatus and setStatus at the end of the class.
     */
    private int status;

    public String getLastReceivedMsg() {
        return lastReceivedMsg;
    }

    public void setLastReceivedMsg(String lastReceivedMsg) {
        this.lastReceivedMsg = lastReceivedMsg;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getLastMsgReceivedTimestamp() {
        return lastMsgReceivedTimestamp;
    }

    public void setLastMsgReceivedTimestamp(String lastMsgReceivedTimestamp) {
        this.lastMsgReceivedTimestamp = lastMsgReceivedTimestamp;
    }

    public String getChattingWithName() {
        return chattingWithName;
    }

    public void setChattingWithName(String chattingWithName) {
        this.chattingWithName = chattingWithName;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public String getChatDialogId() {
        return chatDialogId;
    }

    public void setChatDialogId(String chatDialogId) {
        this.chatDialogId = chatDialogId;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    @Override
    public String toString() {
        return "AllChatDbModel [lastReceivedMsg=" + "'" + lastReceivedMsg + "', senderId='" + senderId
                + "', lastMsgReceivedTimestamp=" + "'" + lastMsgReceivedTimestamp + "', chattingWithName="
                + "'" + chattingWithName + "', unreadMsgCount=" + unreadMsgCount
                + ", chatDialogId=" + "'" + chatDialogId + "', profilePhoto=" + "'" + profilePhoto + "']";
    }

    /**
     * Only the dialog id decides equality. chatDialogId must be non-null on this object before
     * equals is called, because its equals method is invoked on it directly.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        AllChatDbModel that = (AllChatDbModel) obj;

        return chatDialogId.equals(that.chatDialogId);
    }

    /**
     * Hashes the same single field that equals compares, so equal entries always produce the same
     * hash.
     */
    @Override
    public int hashCode() {
        return chatDialogId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings and two ints in a fixed order. A Parcel carries no field names, so a new
     * field must be added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lastReceivedMsg);
        dest.writeString(this.senderId);
        dest.writeString(this.lastMsgReceivedTimestamp);
        dest.writeString(this.chattingWithName);
        dest.writeInt(this.unreadMsgCount);
        dest.writeString(this.chatDialogId);
        dest.writeString(this.profilePhoto);
        dest.writeInt(this.status);
    }

    /**
     * Leaves every String field null and both ints at zero until the setters fill them.
     */
    public AllChatDbModel() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. A mismatch would shift
     * each later value into the wrong field.
     */
    protected AllChatDbModel(Parcel in) {
        this.lastReceivedMsg = in.readString();
        this.senderId = in.readString();
        this.lastMsgReceivedTimestamp = in.readString();
        this.chattingWithName = in.readString();
        this.unreadMsgCount = in.readInt();
        this.chatDialogId = in.readString();
        this.profilePhoto = in.readString();
        this.status = in.readInt();
    }

    /**
     * Android's Parcel machinery finds this public static field by name to rebuild instances.
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<AllChatDbModel> CREATOR = new Parcelable.Creator<AllChatDbModel>() {
        @Override
        public AllChatDbModel createFromParcel(Parcel source) {
            return new AllChatDbModel(source);
        }

        @Override
        public AllChatDbModel[] newArray(int size) {
            return new AllChatDbModel[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
