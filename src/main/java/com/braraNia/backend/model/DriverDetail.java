/*
 * Holds one driver's record as Gson fills it from the JSON keys named in @SerializedName, and
 * moves that record between Android components as a Parcel. The getters and setters do no checks,
 * so any field may be null. writeToParcel and the Parcel constructor, reached through CREATOR,
 * work as one pair: they must handle the same fields in the same order, because Parcel data
 * carries no field names. Nested objects travel by their own means: userDocs through Java
 * serialization, and qbUserInfo and regionDetail through their own Parcelable code.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a boxed or reference type, so a key missing from the JSON leaves it null rather
 * than zero. Code that unboxes totalDrives or the ratings into primitives must check for null
 * first, or it throws NullPointerException.
 */
public class DriverDetail implements Parcelable {

    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("totalDrives")
    @Expose
    private Integer totalDrives;
    @SerializedName("totalDistance")
    @Expose
    private Integer totalDistance;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("driverRatingMale")
    @Expose
    private Double driverRatingMale;
    @SerializedName("driverRatingFemale")
    @Expose
    private Double driverRatingFemale;
    @SerializedName("numOfMalesRated")
    @Expose
    private Double numOfMalesRated;
    @SerializedName("numOfFemalesRated")
    @Expose
    private Double numOfFemalesRated;
    @SerializedName("driverStatus")
    @Expose
    private String driverStatus;
    @SerializedName("driverStatusReason")
    @Expose
    private String driverStatusReason;
    @SerializedName("profileImgUrl")
    @Expose
    private String profileImgUrl;
    /**
     * This field must stay Serializable, because writeToParcel sends it with writeSerializable and
     * the constructor casts the result of readSerializable back to UserDocs.
     */
    @SerializedName("userDocs")
    @Expose
    private UserDocs userDocs;
    @SerializedName("jabberId")
    @Expose
    private String jabberId;
    @SerializedName("callId")
    @Expose
    private String callId;
    /**
     * This field and regionDetail must be Parcelable for writeParcelable; a null value is written
     * as null and read back as null.
     */
    @SerializedName("qbUserInfo")
    @Expose
    private QbUserInfo qbUserInfo;
    @SerializedName("regionDetail")
    @Expose
    private RegionDetail regionDetail;

    public RegionDetail getRegionDetail() {
        return regionDetail;
    }

    public void setRegionDetail(RegionDetail regionDetail) {
        this.regionDetail = regionDetail;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getJabberId() {
        return jabberId;
    }

    public void setJabberId(String jabberId) {
        this.jabberId = jabberId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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

    public Integer getTotalDrives() {
        return totalDrives;
    }

    public void setTotalDrives(Integer totalDrives) {
        this.totalDrives = totalDrives;
    }

    public Integer getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(Integer totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Double getDriverRatingMale() {
        return driverRatingMale;
    }

    public void setDriverRatingMale(Double driverRatingMale) {
        this.driverRatingMale = driverRatingMale;
    }

    public Double getDriverRatingFemale() {
        return driverRatingFemale;
    }

    public void setDriverRatingFemale(Double driverRatingFemale) {
        this.driverRatingFemale = driverRatingFemale;
    }

    public Double getNumOfMalesRated() {
        return numOfMalesRated;
    }

    public void setNumOfMalesRated(Double numOfMalesRated) {
        this.numOfMalesRated = numOfMalesRated;
    }

    public Double getNumOfFemalesRated() {
        return numOfFemalesRated;
    }

    public void setNumOfFemalesRated(Double numOfFemalesRated) {
        this.numOfFemalesRated = numOfFemalesRated;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    public String getDriverStatusReason() {
        return driverStatusReason;
    }

    public void setDriverStatusReason(String driverStatusReason) {
        this.driverStatusReason = driverStatusReason;
    }

    public String getProfileImgUrl() {
        return profileImgUrl;
    }

    public void setProfileImgUrl(String profileImgUrl) {
        this.profileImgUrl = profileImgUrl;
    }

    public UserDocs getUserDocs() {
        return userDocs;
    }

    public void setUserDocs(UserDocs userDocs) {
        this.userDocs = userDocs;
    }

    public QbUserInfo getQbUserInfo() {
        return qbUserInfo;
    }

    public void setQbUserInfo(QbUserInfo qbUserInfo) {
        this.qbUserInfo = qbUserInfo;
    }

    /**
     * The Android framework calls createFromParcel to rebuild an instance through the protected
     * constructor. It calls newArray to make a typed array of the given size, with every slot
     * null.
     */
    public static final Parcelable.Creator<DriverDetail> CREATOR = new Parcelable.Creator<DriverDetail>() {
        public DriverDetail createFromParcel(Parcel in) {
            return new DriverDetail(in);
        }

        public DriverDetail[] newArray(int size) {
            return new DriverDetail[size];
        }
    };

    /**
     * Integers and doubles go through writeValue, which stores a type tag before the value so that
     * null survives; strings use writeString, which also keeps null. This order is the wire
     * format: a new field must go in at the same place in the Parcel constructor, or every later
     * read takes bytes meant for another field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(gender);
        dest.writeValue(totalDrives);
        dest.writeValue(totalDistance);
        dest.writeString(companyName);
        dest.writeString(city);
        dest.writeValue(driverRatingMale);
        dest.writeValue(driverRatingFemale);
        dest.writeValue(numOfMalesRated);
        dest.writeValue(numOfFemalesRated);
        dest.writeString(driverStatus);
        dest.writeString(driverStatusReason);
        dest.writeString(profileImgUrl);
        dest.writeSerializable(userDocs);
        dest.writeString(jabberId);
        dest.writeString(callId);
        dest.writeParcelable(qbUserInfo, flags);
        dest.writeParcelable(regionDetail, flags);
    }

    /**
     * Gson and ordinary callers use this no-argument constructor; it leaves every field null.
     */
    public DriverDetail() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. readValue returns the
     * boxed Integer or Double, or null when null was written, so the casts hold as long as the two
     * orders match. A mismatch shows up as a ClassCastException or as values landing in the wrong
     * fields.
     */
    protected DriverDetail(Parcel in) {
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.gender = in.readString();
        this.totalDrives = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.companyName = in.readString();
        this.city = in.readString();
        this.driverRatingMale = (Double) in.readValue(Double.class.getClassLoader());
        this.driverRatingFemale = (Double) in.readValue(Double.class.getClassLoader());
        this.numOfMalesRated = (Double) in.readValue(Double.class.getClassLoader());
        this.numOfFemalesRated = (Double) in.readValue(Double.class.getClassLoader());
        this.driverStatus = in.readString();
        this.driverStatusReason = in.readString();
        this.profileImgUrl = in.readString();
        this.userDocs = (UserDocs) in.readSerializable();
        this.jabberId = in.readString();
        this.callId = in.readString();
        // Each nested Parcelable is read with its own class's loader, so the framework can find
        // its CREATOR.
        this.qbUserInfo = in.readParcelable(QbUserInfo.class.getClassLoader());
        this.regionDetail = in.readParcelable(RegionDetail.class.getClassLoader());

    }

    /**
     * Returns 0, meaning the parcel is not flagged as holding file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
