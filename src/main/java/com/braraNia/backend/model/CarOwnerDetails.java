/*
 * Carries a driver's profile: identity, totals, ratings split by rater gender, vehicle details,
 * image URLs and a nested QbUserInfo. Gson parses it from JSON, and it is passed around either as
 * a Parcel or through Java serialization. @SerializedName fixes each field's JSON key. @Expose
 * only matters when the Gson instance excludes fields that lack it. writeToParcel and the Parcel
 * constructor share one field order, and the nested QbUserInfo is parceled inside that sequence
 * rather than flattened into it.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarOwnerDetails implements Parcelable, Serializable {

    @Expose
    @SerializedName("userId")
    private int userId;

    @Expose
    @SerializedName("totalDrives")
    private int totalDrives;

    @Expose
    @SerializedName("totalDistance")
    private float totalDistance;

    @Expose
    @SerializedName("emailId")
    private String emailId;

    @Expose
    @SerializedName("driverStatus")
    private String driverStatus;

    @Expose
    @SerializedName("driverStatusReason")
    private String driverStatusReason;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("city")
    private String city;

    /**
     * Ratings are kept per rater gender. Each has its own rater count in numOfMalesRated or
     * numOfFemalesRated, and nothing in this class merges them into one figure.
     */
    @Expose
    @SerializedName("driverRatingMale")
    private float driverRatingMale;

    @Expose
    @SerializedName("driverRatingFemale")
    private float driverRatingFemale;

    @Expose
    @SerializedName("numOfMalesRated")
    private int numOfMalesRated;

    @Expose
    @SerializedName("numOfFemalesRated")
    private int numOfFemalesRated;

    @Expose
    @SerializedName("callId")
    private String callId;

    @Expose
    @SerializedName("vehicleRegistrationNum")
    private String vehicleRegistrationNum;

    @Expose
    @SerializedName("vehicleModel")
    private String vehicleModel;

    @Expose
    @SerializedName("profileImgUrl")
    private String  profileImgUrl;

    /**
     * The Java field keeps the "is" prefix and the JSON key matches it exactly. The accessor pair
     * is therefore named isIsVehicleImgUploaded and setIsVehicleImgUploaded.
     */
    @Expose
    @SerializedName(value = "isVehicleImgUploaded")
    private boolean isVehicleImgUploaded;

    /**
     * Gson fills this from a nested JSON object. Because it is parceled with writeParcelable,
     * QbUserInfo must be Parcelable. For Java serialization of this class with a non-null value,
     * it must also be Serializable, or serialization throws NotSerializableException.
     */
    @Expose
    @SerializedName(value = "qbUserInfo")
    private QbUserInfo qbUserInfo;

    @Expose
    @SerializedName(value = "companyName")
    private String companyName;

    @Expose
    @SerializedName(value = "vehicleImgUrl")
    private String vehicleImgUrl;


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTotalDrives() {
        return totalDrives;
    }

    public void setTotalDrives(int totalDrives) {
        this.totalDrives = totalDrives;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public float getDriverRatingMale() {
        return driverRatingMale;
    }

    public void setDriverRatingMale(float driverRatingMale) {
        this.driverRatingMale = driverRatingMale;
    }

    public float getDriverRatingFemale() {
        return driverRatingFemale;
    }

    public void setDriverRatingFemale(float driverRatingFemale) {
        this.driverRatingFemale = driverRatingFemale;
    }

    public int getNumOfMalesRated() {
        return numOfMalesRated;
    }

    public void setNumOfMalesRated(int numOfMalesRated) {
        this.numOfMalesRated = numOfMalesRated;
    }

    public int getNumOfFemalesRated() {
        return numOfFemalesRated;
    }

    public void setNumOfFemalesRated(int numOfFemalesRated) {
        this.numOfFemalesRated = numOfFemalesRated;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getVehicleRegistrationNum() {
        return vehicleRegistrationNum;
    }

    public void setVehicleRegistrationNum(String vehicleRegistrationNum) {
        this.vehicleRegistrationNum = vehicleRegistrationNum;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }


    public String getProfileImgUrl() {
        return profileImgUrl;
    }

    public void setProfileImgUrl(String profileImgUrl) {
        this.profileImgUrl = profileImgUrl;
    }

    public boolean isIsVehicleImgUploaded() {
        return isVehicleImgUploaded;
    }

    public void setIsVehicleImgUploaded(boolean isVehicleImgUploaded) {
        this.isVehicleImgUploaded = isVehicleImgUploaded;
    }


    public QbUserInfo getQbUserInfo() {
        return qbUserInfo;
    }

    public void setQbUserInfo(QbUserInfo qbUserInfo) {
        this.qbUserInfo = qbUserInfo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }


    public String getVehicleImgUrl() {
        return vehicleImgUrl;
    }

    public void setVehicleImgUrl(String vehicleImgUrl) {
        this.vehicleImgUrl = vehicleImgUrl;
    }

    /**
     * Lists every field. For qbUserInfo it uses that object's own toString, or prints "null" when
     * it is unset.
     */
    @Override
    public String toString() {
        return "CarOwnerDetails{" +
                "userId=" + userId +
                ", totalDrives=" + totalDrives +
                ", totalDistance=" + totalDistance +
                ", emailId='" + emailId + '\'' +
                ", driverStatus='" + driverStatus + '\'' +
                ", driverStatusReason='" + driverStatusReason + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", gender='" + gender + '\'' +
                ", city='" + city + '\'' +
                ", driverRatingMale=" + driverRatingMale +
                ", driverRatingFemale=" + driverRatingFemale +
                ", numOfMalesRated=" + numOfMalesRated +
                ", numOfFemalesRated=" + numOfFemalesRated +
                ", callId='" + callId + '\'' +
                ", vehicleRegistrationNum='" + vehicleRegistrationNum + '\'' +
                ", vehicleModel='" + vehicleModel + '\'' +
                ", profileImgUrl='" + profileImgUrl + '\'' +
                ", isVehicleImgUploaded=" + isVehicleImgUploaded +
                ", qbUserInfo=" + qbUserInfo +
                ", companyName='" + companyName + '\'' +
                ", vehicleImgUrl='" + vehicleImgUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints and floats first, then strings, then the boolean and the nested object, then two
     * more strings. The Parcel constructor must read in this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.totalDrives);
        dest.writeFloat(this.totalDistance);
        dest.writeString(this.emailId);
        dest.writeString(this.driverStatus);
        dest.writeString(this.driverStatusReason);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.gender);
        dest.writeString(this.city);
        dest.writeFloat(this.driverRatingMale);
        dest.writeFloat(this.driverRatingFemale);
        dest.writeInt(this.numOfMalesRated);
        dest.writeInt(this.numOfFemalesRated);
        dest.writeString(this.callId);
        dest.writeString(this.vehicleRegistrationNum);
        dest.writeString(this.vehicleModel);
        dest.writeString(this.profileImgUrl);
        // The boolean is stored as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isVehicleImgUploaded ? (byte) 1 : (byte) 0);
        // writeParcelable records the object's class name before its contents, or a null marker
        // when qbUserInfo is null, so an unset value comes back as null.
        dest.writeParcelable(this.qbUserInfo, flags);
        dest.writeString(this.companyName);
        dest.writeString(this.vehicleImgUrl);
    }

    public CarOwnerDetails() {
    }

    /**
     * Mirrors writeToParcel field for field. Reading even one value out of turn misaligns every
     * value after it.
     */
    protected CarOwnerDetails(Parcel in) {
        this.userId = in.readInt();
        this.totalDrives = in.readInt();
        this.totalDistance = in.readFloat();
        this.emailId = in.readString();
        this.driverStatus = in.readString();
        this.driverStatusReason = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.gender = in.readString();
        this.city = in.readString();
        this.driverRatingMale = in.readFloat();
        this.driverRatingFemale = in.readFloat();
        this.numOfMalesRated = in.readInt();
        this.numOfFemalesRated = in.readInt();
        this.callId = in.readString();
        this.vehicleRegistrationNum = in.readString();
        this.vehicleModel = in.readString();
        this.profileImgUrl = in.readString();
        // Any nonzero byte reads back as true, so the 1 or 0 written above round-trips exactly.
        this.isVehicleImgUploaded = in.readByte() != 0;
        // Passing QbUserInfo's class loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.qbUserInfo = in.readParcelable(QbUserInfo.class.getClassLoader());
        this.companyName = in.readString();
        this.vehicleImgUrl = in.readString();
    }

    /**
     * Android looks up this public static field by name when rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<CarOwnerDetails> CREATOR = new Parcelable.Creator<CarOwnerDetails>() {
        @Override
        public CarOwnerDetails createFromParcel(Parcel source) {
            return new CarOwnerDetails(source);
        }

        @Override
        public CarOwnerDetails[] newArray(int size) {
            return new CarOwnerDetails[size];
        }
    };

    /**
     * Pins the Java serialization version. Changing this number makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6391401652735661057L;
}
