/*
 * Adds to BaseResponse one CompletedDrive read from the JSON key "completedDrive", and can travel
 * as a Parcel. Only completedDrive is written to the parcel. After unparceling, anything held by
 * BaseResponse comes from its no-argument constructor, not from the sender.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompletedDrives extends BaseResponse implements Parcelable {

    @SerializedName("completedDrive")
    @Expose
    private CompletedDrive completedDrive;

    public CompletedDrive getCompletedDrive() {
        return completedDrive;
    }

    public void setCompletedDrive(CompletedDrive completedDrive) {
        this.completedDrive = completedDrive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Requires CompletedDrive to be Parcelable. A null value is written as a null marker and
        // read back as null.
        dest.writeParcelable(this.completedDrive, flags);
    }

    public CompletedDrives() {
    }

    protected CompletedDrives(Parcel in) {
        // CompletedDrive's class loader resolves the class name that writeParcelable recorded.
        this.completedDrive = in.readParcelable(CompletedDrive.class.getClassLoader());
    }

    public static final Parcelable.Creator<CompletedDrives> CREATOR = new Parcelable.Creator<CompletedDrives>() {
        @Override
        public CompletedDrives createFromParcel(Parcel source) {
            return new CompletedDrives(source);
        }

        @Override
        public CompletedDrives[] newArray(int size) {
            return new CompletedDrives[size];
        }
    };
}
