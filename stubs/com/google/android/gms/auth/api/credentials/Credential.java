// Stand-in for Google Play services' Credential: an account id with its password, as Smart Lock
// keeps it; parcelable so that it can travel in an Intent under EXTRA_KEY.
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Equality here is identity, unlike the library's Credential, which compares the fields.
 */
public class Credential implements Parcelable {

    public static final String EXTRA_KEY = "com.google.android.gms.credentials.Credential";

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel in) {
            return new Credential(in.readString(), in.readString(), (Uri) in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };

    private final String id;
    private final String password;
    private final Uri profilePictureUri;

    private Credential(String id, String password, Uri profilePictureUri) {
        this.id = id;
        this.password = password;
        this.profilePictureUri = profilePictureUri;
    }

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(password);
        dest.writeParcelable(profilePictureUri, flags);
    }

    @Override
    public String toString() {
        return "Credential{id=" + id + ", password=" + (password == null ? "none" : "set") + "}";
    }

    public static class Builder {

        private final String id;
        private String password;
        private Uri profilePictureUri;

        public Builder(String id) {
            if (id == null || id.trim().isEmpty()) {
                throw new IllegalArgumentException("credential identifier cannot be null or empty");
            }
            this.id = id;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setProfilePictureUri(Uri profilePictureUri) {
            this.profilePictureUri = profilePictureUri;
            return this;
        }

        public Credential build() {
            return new Credential(id, password, profilePictureUri);
        }
    }
}
