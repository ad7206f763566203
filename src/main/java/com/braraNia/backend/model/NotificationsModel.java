/*
 * Holds the notification list of a JSON response, on top of the inherited BaseResponse fields, and
 * makes it Parcelable. writeTypedList stores the size and then each element, and
 * createTypedArrayList rebuilds them through Notification.CREATOR.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationsModel extends BaseResponse implements android.os.Parcelable {

    /**
     * Starts as an empty ArrayList, so when Gson uses the no-argument constructor and the key is
     * missing, getNotifications returns an empty list rather than null.
     */
    @Expose
    @SerializedName("notifications")
    private List<Notification> notifications = new ArrayList<>();

    public List<Notification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.notifications);

    }

    public NotificationsModel() {

    }

    protected NotificationsModel(Parcel parcel) {
        // A null list is written as size -1 and reads back as null, not as an empty list.
        this.notifications = parcel.createTypedArrayList(Notification.CREATOR);
    }

    public static final Creator<NotificationsModel> CREATOR = new Creator<NotificationsModel>() {
        @Override
        public NotificationsModel createFromParcel(Parcel in) {
            return new NotificationsModel(in);
        }

        @Override
        public NotificationsModel[] newArray(int size) {
            return new NotificationsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
