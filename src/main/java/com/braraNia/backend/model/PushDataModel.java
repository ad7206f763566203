/*
 * Holds the data of one push notification. The annotated fields take their values from JSON keys
 * through Gson, while the image path and the four chat fields have no annotations and are set
 * through setters. The object can be passed between Android components as a Parcelable:
 * writeToParcel and the Parcel constructor must handle the same seventeen fields in the same
 * order, and the nested ride and rider objects travel as their own Parcelables. Flag-like values
 * are kept raw as strings or ints, and only hasImage converts its value when read.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braraNia.utils.Utils;

/**
 * Model class in which push notification data from server is stored
 */
public class PushDataModel implements Parcelable {

    @Expose
    @SerializedName("notification_type")
    private int notificationType;

    /**
     * Kept as the raw string from the JSON; hasImage() turns it into a boolean through
     * Utils.parseBoolean on every call, so what counts as true is decided there, not here.
     */
    @Expose
    @SerializedName("has_image")
    private String hasImage;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Nested objects under the keys tripDetails and userDetails. Both types must be Parcelable
     * because writeToParcel hands them to writeParcelable, and either may be null.
     */
    @Expose
    @SerializedName("tripDetails")
    private RideDetail rideDetails;

    @Expose
    @SerializedName("userDetails")
    private RiderProfile riderProfile;

    /**
     * The sound, vibrate and forced-upgrade flags are plain ints that hasSound(), hasVibrate() and
     * isforcedUpgrade() return unchanged; the meaning of each value is left to the caller.
     */
    @Expose
    @SerializedName("has_sound")
    private int hasSound;

    @Expose
    @SerializedName("sound_title")
    private String soundTitle;

    @Expose
    @SerializedName("has_vibrate")
    private int hasVibrate;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("forced_upgrade")
    private int isforcedUpgrade;

    /**
     * The JSON key category lands in a field named subCategory. Renaming the field does not change
     * which key is read, but editing the annotation does.
     */
    @Expose
    @SerializedName("category")
    private int subCategory;

    private String imagePath;

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public boolean hasImage() {
        return Utils.parseBoolean(hasImage);
    }

    public void setHasImage(String hasImage) {
        this.hasImage = hasImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public RideDetail getRideDetails() {
        return rideDetails;
    }

    public void setRideDetails(RideDetail rideDetails) {
        this.rideDetails = rideDetails;
    }

    public RiderProfile getRiderProfile() {
        return riderProfile;
    }

    public void setRiderProfile(RiderProfile riderProfile) {
        this.riderProfile = riderProfile;
    }

    public int hasSound() {
        return hasSound;
    }

    public void setHasSound(int hasSound) {
        this.hasSound = hasSound;
    }

    public String getSoundTitle() {
        return soundTitle;
    }

    public void setSoundTitle(String soundTitle) {
        this.soundTitle = soundTitle;
    }

    public int hasVibrate() {
        return hasVibrate;
    }

    public void setHasVibrate(int hasVibrate) {
        this.hasVibrate = hasVibrate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int isforcedUpgrade() {
        return isforcedUpgrade;
    }

    public void setIsforcedUpgrade(int isforcedUpgrade) {
        this.isforcedUpgrade = isforcedUpgrade;
    }

    public int getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(int subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * The chat fields carry no Gson annotations, so callers set them through the setters below;
     * they are parcelled after subCategory.
     */
    private int chatUnreadCount;
    private String chatDialogId;
    private int chatUserid;
    private String incomingChatPersonName;

    public int getChatUnreadCount() {
        return chatUnreadCount;
    }

    public void setChatUnreadCount(int chatUnreadCount) {
        this.chatUnreadCount = chatUnreadCount;
    }

    public String getChatDialogId() {
        return chatDialogId;
    }

    public void setChatDialogId(String chatDialogId) {
        this.chatDialogId = chatDialogId;
    }

    public int getChatUserid() {
        return chatUserid;
    }

    public void setChatUserid(int chatUserid) {
        this.chatUserid = chatUserid;
    }

    public String getIncomingChatPersonName() {
        return incomingChatPersonName;
    }

    public void setIncomingChatPersonName(String incomingChatPersonName) {
        this.incomingChatPersonName = incomingChatPersonName;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. The Parcel constructor reads the same
        // values in the same order, so adding, removing or moving a field here needs the same
        // change there, or every later field is read from the wrong slot.
        dest.writeInt(this.notificationType);
        dest.writeString(this.hasImage);
        dest.writeString(this.imageUrl);
        // writeParcelable records the class name before the contents, and a null reference is
        // written as a marker that readParcelable turns back into null.
        dest.writeParcelable(this.rideDetails, flags);
        dest.writeParcelable(this.riderProfile, flags);
        dest.writeInt(this.hasSound);
        dest.writeString(this.soundTitle);
        dest.writeInt(this.hasVibrate);
        dest.writeString(this.message);
        dest.writeString(this.title);
        dest.writeInt(this.isforcedUpgrade);
        // imagePath is written between isforcedUpgrade and subCategory, not in declaration order,
        // and the reader follows this same sequence.
        dest.writeString(this.imagePath);
        dest.writeInt(this.subCategory);
        dest.writeInt(this.chatUnreadCount);
        dest.writeString(this.chatDialogId);
        dest.writeInt(this.chatUserid);
        dest.writeString(this.incomingChatPersonName);
    }

    /**
     * No-argument constructor, used by Gson and by callers that fill the fields through setters.
     */
    public PushDataModel() {
    }

    /**
     * Rebuilds the object from a parcel produced by writeToParcel and is reached through CREATOR.
     */
    protected PushDataModel(Parcel in) {
        this.notificationType = in.readInt();
        this.hasImage = in.readString();
        this.imageUrl = in.readString();
        // The nested type's class loader is passed so the parcel can instantiate RideDetail and
        // RiderProfile from their written class names.
        this.rideDetails = in.readParcelable(RideDetail.class.getClassLoader());
        this.riderProfile = in.readParcelable(RiderProfile.class.getClassLoader());
        this.hasSound = in.readInt();
        this.soundTitle = in.readString();
        this.hasVibrate = in.readInt();
        this.message = in.readString();
        this.title = in.readString();
        this.isforcedUpgrade = in.readInt();
        this.imagePath = in.readString();
        this.subCategory = in.readInt();
        this.chatUnreadCount = in.readInt();
        this.chatDialogId = in.readString();
        this.chatUserid = in.readInt();
        this.incomingChatPersonName = in.readString();
    }

    /**
     * Android finds this public static field by the exact name CREATOR and uses it to rebuild
     * single instances and arrays from a parcel.
     */
    public static final Creator<PushDataModel> CREATOR = new Creator<PushDataModel>() {
        @Override
        public PushDataModel createFromParcel(Parcel source) {
            return new PushDataModel(source);
        }

        @Override
        public PushDataModel[] newArray(int size) {
            return new PushDataModel[size];
        }
    };

    /**
     * Prints every field, including the nested objects' own toString output, for logging.
     */
    @Override
    public String toString() {
        return "PushDataModel{" +
                "notificationType=" + notificationType +
                ", hasImage='" + hasImage + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", rideDetails=" + rideDetails +
                ", riderProfile=" + riderProfile +
                ", hasSound=" + hasSound +
                ", soundTitle='" + soundTitle + '\'' +
                ", hasVibrate=" + hasVibrate +
                ", message='" + message + '\'' +
                ", title='" + title + '\'' +
                ", isforcedUpgrade=" + isforcedUpgrade +
                ", imagePath='" + imagePath + '\'' +
                ", subCategory=" + subCategory +
                ", chatUnreadCount=" + chatUnreadCount +
                ", chatDialogId='" + chatDialogId + '\'' +
                ", chatUserid=" + chatUserid +
                ", incomingChatPersonName='" + incomingChatPersonName + '\'' +
                '}';
    }
}
