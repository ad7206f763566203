/*
 * Holds a notification title, body and sound name, mapped by Gson under the keys title, body and
 * sound, and passed between Android components as a Parcelable. writeToParcel writes the three
 * strings in the order the Parcel constructor reads them back, so the two must change together.
 * ChatMessage carries one of these beside its data payload.
 */
package com.braraNia.ui.chat.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationSupportIOS implements Parcelable {
    /**
     * Parcelable factory the framework uses to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<NotificationSupportIOS> CREATOR = new Creator<NotificationSupportIOS>() {
        public NotificationSupportIOS createFromParcel(Parcel p) {
            return new NotificationSupportIOS(p);
        }

        public NotificationSupportIOS[] newArray(int size) {
            return new NotificationSupportIOS[size];
        }
    };

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("sound")
    @Expose
    private String sound;

    /**
     * All three fields stay null until set.
     */
    public NotificationSupportIOS(){

    }
    public NotificationSupportIOS(String title, String body, String sound) {
        this.title = title;
        this.body = body;
        this.sound = sound;
    }

    /**
     * Reads title, body and sound in exactly the order writeToParcel writes them; a mismatch would
     * swap the values between fields.
     */
    protected NotificationSupportIOS(Parcel p) {
        this.title = p.readString();
        this.body = p.readString();
        this.sound = p.readString();
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    @Override
    public String toString() {
        return "NotificationSupportIOS{" +
                "title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", sound='" + sound + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.sound);
    }

}
