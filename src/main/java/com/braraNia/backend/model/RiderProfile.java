/*
 * Carries one rider's profile as sent by the backend. Gson fills the fields from JSON keys with
 * the same names, and the Parcelable methods let the object pass between Android components.
 * writeToParcel and the Parcel constructor must stay in step, because a Parcel holds no field
 * names, only values that are read back in the order they were written. Android uses the static
 * CREATOR to run that constructor.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain mutable holder: each setter stores its argument as given and each getter returns the
 * field, with no checks or copying, so values reach the parcel exactly as they were set.
 */
public class RiderProfile implements Parcelable {



  @SerializedName("riderId")
  @Expose
  private int riderId;
  @SerializedName("firstName")
  @Expose
  private String firstName;
  @SerializedName("lastName")
  @Expose
  private String lastName;
  @SerializedName("gender")
  @Expose
  private String gender;
  @SerializedName("companyName")
  @Expose
  private String companyName;
  /**
   * The two ratings and the two rated counts are all doubles, so they are written with writeDouble
   * and read with readDouble. Changing one of their types means changing both parcel methods.
   */
  @SerializedName("userRatingMale")
  @Expose
  private double userRatingMale;
  @SerializedName("userRatingFemale")
  @Expose
  private double userRatingFemale;
  @SerializedName("numOfMalesRated")
  @Expose
  private double numOfMalesRated;
  @SerializedName("numOfFemalesRated")
  @Expose
  private double numOfFemalesRated;
  @SerializedName("userStatus")
  @Expose
  private String userStatus;
  @SerializedName("profileImageURL")
  @Expose
  private String profileImageURL;
  @SerializedName("jabberId")
  @Expose
  private String jabberId;
  @SerializedName("callId")
  @Expose
  private String callId;
  @SerializedName("totalDistance")
  @Expose
  private int totalDistance;
  /**
   * qbUserInfo and regionDetail are nested objects sent through writeParcelable, so their types
   * must themselves implement Parcelable.
   */
  @SerializedName("qbUserInfo")
  @Expose
  private QbUserInfo qbUserInfo;

  @SerializedName("regionDetail")
  @Expose
  private RegionDetail regionDetail;

  public int getRiderId() {
    return riderId;
  }

  public void setRiderId(int riderId) {
    this.riderId = riderId;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public double getUserRatingMale() {
    return userRatingMale;
  }

  public void setUserRatingMale(double userRatingMale) {
    this.userRatingMale = userRatingMale;
  }

  public double getUserRatingFemale() {
    return userRatingFemale;
  }

  public void setUserRatingFemale(double userRatingFemale) {
    this.userRatingFemale = userRatingFemale;
  }

  public double getNumOfMalesRated() {
    return numOfMalesRated;
  }

  public void setNumOfMalesRated(double numOfMalesRated) {
    this.numOfMalesRated = numOfMalesRated;
  }

  public double getNumOfFemalesRated() {
    return numOfFemalesRated;
  }

  public void setNumOfFemalesRated(double numOfFemalesRated) {
    this.numOfFemalesRated = numOfFemalesRated;
  }

  public String getUserStatus() {
    return userStatus;
  }

  public void setUserStatus(String userStatus) {
    this.userStatus = userStatus;
  }

  public String getProfileImageURL() {
    return profileImageURL;
  }

  public void setProfileImageURL(String profileImageURL) {
    this.profileImageURL = profileImageURL;
  }

  public String getJabberId() {
    return jabberId;
  }

  public void setJabberId(String jabberId) {
    this.jabberId = jabberId;
  }

  public String getCallId() {
    return callId;
  }

  public void setCallId(String callId) {
    this.callId = callId;
  }

  public int getTotalDistance() {
    return totalDistance;
  }

  public void setTotalDistance(int totalDistance) {
    this.totalDistance = totalDistance;
  }

  public QbUserInfo getQbUserInfo() {
    return qbUserInfo;
  }

  public void setQbUserInfo(QbUserInfo qbUserInfo) {
    this.qbUserInfo = qbUserInfo;
  }

  public RegionDetail getRegionDetail() {
    return regionDetail;
  }

  public void setRegionDetail(
      RegionDetail regionDetail) {
    this.regionDetail = regionDetail;
  }

  /**
   * Zero tells Android that the parcel carries no file descriptors or other special objects.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes one int, four strings, four doubles, four strings, one int and two nested parcelables,
   * in field order. A new field must go in at the same position here and in the Parcel
   * constructor. If it does not, every later read picks up the wrong data, for example a string
   * read where the totalDistance int was written.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.riderId);
    dest.writeString(this.firstName);
    dest.writeString(this.lastName);
    dest.writeString(this.gender);
    dest.writeString(this.companyName);
    dest.writeDouble(this.userRatingMale);
    dest.writeDouble(this.userRatingFemale);
    dest.writeDouble(this.numOfMalesRated);
    dest.writeDouble(this.numOfFemalesRated);
    dest.writeString(this.userStatus);
    dest.writeString(this.profileImageURL);
    dest.writeString(this.jabberId);
    dest.writeString(this.callId);
    dest.writeInt(this.totalDistance);
    // flags are passed through unchanged, so the nested objects are written in the same context as
    // this one.
    dest.writeParcelable(this.qbUserInfo, flags);
    dest.writeParcelable(this.regionDetail, flags);
  }

  /**
   * No-argument constructor, used by Gson and by code that fills the profile through setters.
   */
  public RiderProfile() {
  }

  /**
   * Called by CREATOR. Reads values back in exactly the order writeToParcel wrote them.
   */
  protected RiderProfile(Parcel in) {
    this.riderId = in.readInt();
    this.firstName = in.readString();
    this.lastName = in.readString();
    this.gender = in.readString();
    this.companyName = in.readString();
    this.userRatingMale = in.readDouble();
    this.userRatingFemale = in.readDouble();
    this.numOfMalesRated = in.readDouble();
    this.numOfFemalesRated = in.readDouble();
    this.userStatus = in.readString();
    this.profileImageURL = in.readString();
    this.jabberId = in.readString();
    this.callId = in.readString();
    this.totalDistance = in.readInt();
    // readParcelable needs a class loader that can find the nested class, so it is given that
    // class's own loader.
    this.qbUserInfo = in.readParcelable(QbUserInfo.class.getClassLoader());
    this.regionDetail = in.readParcelable(RegionDetail.class.getClassLoader());
  }

  /**
   * Android finds this field by the exact name CREATOR when it unmarshals the object, so it must
   * stay public, static and named this way. newArray supplies typed arrays of profiles.
   */
  public static final Parcelable.Creator<RiderProfile> CREATOR = new Parcelable.Creator<RiderProfile>() {
    @Override public RiderProfile createFromParcel(Parcel source) {
      return new RiderProfile(source);
    }

    @Override public RiderProfile[] newArray(int size) {
      return new RiderProfile[size];
    }
  };

  /**
   * Debug text for the profile. String values are wrapped in single quotes and a null one prints
   * as null, while numbers and qbUserInfo print unquoted.
   */
  @Override public String toString() {
    return "RiderProfile{" +
        "riderId=" + riderId +
        ", firstName='" + firstName + '\'' +
        ", lastName='" + lastName + '\'' +
        ", gender='" + gender + '\'' +
        ", companyName='" + companyName + '\'' +
        ", userRatingMale=" + userRatingMale +
        ", userRatingFemale=" + userRatingFemale +
        ", numOfMalesRated=" + numOfMalesRated +
        ", numOfFemalesRated=" + numOfFemalesRated +
        ", userStatus='" + userStatus + '\'' +
        ", profileImageURL='" + profileImageURL + '\'' +
        ", jabberId='" + jabberId + '\'' +
        ", callId='" + callId + '\'' +
        ", totalDistance=" + totalDistance +
        ", qbUserInfo=" + qbUserInfo +
        '}';
  }
}
