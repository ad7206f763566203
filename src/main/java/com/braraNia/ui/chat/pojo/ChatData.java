/*
 * Carries one chat payload made of a dialog id, the sender's first and last names, an image and
 * the message text. Gson maps it to and from JSON through the serialized names, and Parcelable
 * lets it pass between Android components. writeToParcel and the Parcel constructor must handle
 * the five strings in the same order, because a Parcel stores no field names.
 */
package com.braraNia.ui.chat.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatData implements Parcelable {

    /**
     * Parcelable factory the framework uses to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ChatData> CREATOR = new Creator<ChatData>() {
        public ChatData createFromParcel(Parcel p) {
            return new ChatData(p);
        }

        public ChatData[] newArray(int size) {
            return new ChatData[size];
        }
    };

    /**
     * JSON key fName, which matches the getter and setter names rather than the field name.
     */
    @SerializedName("fName")
    @Expose
    private String firstName;
    @SerializedName("lName")
    @Expose
    private String lastName;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * JSON key dialog_id; every field carries Expose, so each one is included when Gson is set to
     * honour that annotation.
     */
    @SerializedName("dialog_id")
    @Expose
    private String dialogId;

    /**
     * All five fields stay null until set.
     */
    public ChatData(){}

    public ChatData( String dialogId, String firstName, String lastName, String image, String message) {
        this.dialogId = dialogId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.image = image;
        this.message = message;
    }

    //Creating Object from Parcel
    protected ChatData(Parcel in) {
        // Reads dialogId, firstName, lastName, image and message in the order writeToParcel writes
        // them; reordering either side silently swaps values between fields.
        this.dialogId = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.image = in.readString();
        this.message = in.readString();
    }

    public String getDialog_id() {
        return dialogId;
    }

    public void setDialog_id(String dialog_id) {
        this.dialogId = dialog_id;
    }

    public String getfName() {
        return firstName;
    }

    public void setfName(String fName) {
        this.firstName = fName;
    }

    public String getlName() {
        return lastName;
    }

    public void setlName(String lName) {
        this.lastName = lName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dialogId);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.image);
        dest.writeString(this.message);
    }


    @Override
    public String toString() {
        // Debug text that labels each field with its JSON key name.
        return "ChatData{" +
                "dialog_id='" + dialogId + '\'' +
                ", fName='" + firstName + '\'' +
                ", lName='" + lastName + '\'' +
                ", image='" + image + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
