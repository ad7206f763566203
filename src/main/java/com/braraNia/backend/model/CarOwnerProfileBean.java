/*
 * Holds six String fields of an owner profile (distance, company, verification status, first and
 * last name, photo URL) and passes them between Android components as a Parcel. The distance is a
 * String too. The fields are package-private, so classes in this package can read them without the
 * getters.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarOwnerProfileBean implements Parcelable {

	String TotalDistance;
	String CompanyName;
	String ProfileVerifStatus;
	String FirstName;
	String LastName;
    String  ProfileUrl;

	
	public String getTotalDistance() {
		return TotalDistance;
	}
	public void setTotalDistance(String totalDistance) {
		TotalDistance = totalDistance;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public String getProfileVerifStatus() {
		return ProfileVerifStatus;
	}
	public void setProfileVerifStatus(String profileVerifStatus) {
		ProfileVerifStatus = profileVerifStatus;
	}
	public String getFirstName() {
		return FirstName;
	}
	public void setFirstName(String firstName) {
		FirstName = firstName;
	}
	public String getLastName() {
		return LastName;
	}
	public void setLastName(String lastName) {
		LastName = lastName;
	}

    public String getProfileUrl() {
        return ProfileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        ProfileUrl = profileUrl;
    }

    @Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the six strings in a fixed order, which the Parcel constructor reads in the same
	 * order. A null field is written as a null string.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.TotalDistance);
		dest.writeString(this.CompanyName);
		dest.writeString(this.ProfileVerifStatus);
		dest.writeString(this.FirstName);
		dest.writeString(this.LastName);
        dest.writeString(this.ProfileUrl);
    }

	public CarOwnerProfileBean() {
	}

	/**
	 * Must follow writeToParcel's order exactly. A null written there reads back as null here.
	 */
	protected CarOwnerProfileBean(Parcel in) {
		this.TotalDistance = in.readString();
		this.CompanyName = in.readString();
		this.ProfileVerifStatus = in.readString();
		this.FirstName = in.readString();
		this.LastName = in.readString();
         this.ProfileUrl=in.readString();
    }

	/**
	 * Android finds this public static field by name to recreate instances from a Parcel. newArray
	 * only allocates an empty array.
	 */
	public static final Parcelable.Creator<CarOwnerProfileBean> CREATOR = new Parcelable.Creator<CarOwnerProfileBean>() {
		@Override
		public CarOwnerProfileBean createFromParcel(Parcel source) {
			return new CarOwnerProfileBean(source);
		}

		@Override
		public CarOwnerProfileBean[] newArray(int size) {
			return new CarOwnerProfileBean[size];
		}
	};
}
