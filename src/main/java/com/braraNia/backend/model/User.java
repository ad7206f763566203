/*
 * Holds one user's account, profile, rating, ride-total and preference data as a plain bean that
 * Gson fills from JSON and Android passes between components as a Parcelable. Gson matches JSON
 * keys to fields through the @SerializedName values, and the parcel path copies the same fields
 * through writeToParcel and the Parcel constructor in one fixed order. The two name setters tidy
 * their input, and the int flag fields are exposed as booleans by isGlobal() and
 * isGlobalPayment(). equals and hashCode look at the same subset of identity and contact fields,
 * so instances can be used as keys in hash-based collections.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Observable;

public class User extends Observable implements Parcelable
{
	@SerializedName("callId")
	private String callId;
	@Expose
	@SerializedName("zifyCash")
	private String zifyCash;
	@Expose
	@SerializedName("loginMode")
	private String loginMode;
	@Expose
	@SerializedName("isdCode")
	private String isdCode;
	@Expose
	@SerializedName("userToken")
	private String userToken;
	/**
	 * Credits are kept as a float while cash is kept as a String; the credits value is the last
	 * thing written to and read from a parcel.
	 */
	@Expose
	@SerializedName("zifyCredits")
	private float zifyCredits;
	/**
	 * Starts at 0 until a real id arrives, and it is the first value that equals and hashCode look
	 * at.
	 */
	@Expose
	@SerializedName("userId")
	private int userId = 0;
	@Expose
	@SerializedName("firstName")
	private String firstName;
	@Expose
	@SerializedName("lastName")
	private String lastName;
	@Expose
	@SerializedName("userName")
	private String userName;
	@Expose
	@SerializedName("emailId")
	private String emailId;
	@Expose
	@SerializedName("mobile")
	private String mobile;
	@Expose
	@SerializedName("gender")
	private String gender;
	@Expose
	@SerializedName("zifyPromotionalPoints")
	private int zifyPromotionalPoints = 0;
	@Expose
	@SerializedName("zifyUserPoints")
	private int zifyUserPoints = 0;
	@Expose
	@SerializedName("profileCompleteness")
	private float profileCompleteness = 0;
	@Expose
	@SerializedName("userRatingMale")
	private float userRatingMale = 0;
	@Expose
	@SerializedName("userRatingFemale")
	private float userRatingFemale = 0;
	@Expose
	@SerializedName("numOfMalesRated")
	private int numOfMalesRated = 0;
	@Expose
	@SerializedName("numOfFemalesRated")
	private int numOfFemalesRated = 0;
	/**
	 * Gson builds the object through the no-arg constructor, so this default remains whenever the
	 * JSON has no userType key.
	 */
	@Expose
	@SerializedName("userType")
	private String userType="normalUser";
	@Expose
	@SerializedName("userStatus")
	private String userStatus;
	@Expose
	@SerializedName("userStatusReason")
	private String userStatusReason;
	@Expose
	@SerializedName("totalRides")
	private int totalRides = 0;
	@Expose
	@SerializedName("totalDistance")
	private float totalDistance;
	@Expose
	@SerializedName("bloodGroup")
	private String bloodGroup;
	@Expose
	@SerializedName("emergencyContact")
	private String emergencyContact;
	@Expose
	@SerializedName("companyName")
	private String companyName;
	@Expose
	@SerializedName("companyEmail")
	private String companyEmail;
	@Expose
	@SerializedName("city")
	private String city;
	@Expose
	@SerializedName("pincode")
	private String pincode;
	/**
	 * The Java name differs from the JSON key "dob", so renaming the field leaves the wire format
	 * unchanged; only the annotation string controls it.
	 */
	@Expose
	@SerializedName("dob")
	private String dateOfBirth;
	@Expose
	@SerializedName("driverProfile")
	private DriverProfile driverProfile;
	/**
	 * Stored as an int flag and compared in equals, unlike the other profile counters.
	 */
	@Expose
	@SerializedName("mobileVerified")
	private int mobileVerified;
	@Expose
	@SerializedName("profileImgUrl")
	private String profileImgUrl;
	@Expose
	@SerializedName("userDocs")
	private UserDocs userDocs;
	/**
	 * The JSON key is "userPreferences", and toString uses that same label instead of the field
	 * name.
	 */
	@Expose
	@SerializedName("userPreferences")
	private TravelPreferences travelPreferences;
	@Expose
	@SerializedName("currency")
	private String currency;
	/**
	 * Held as an int so it can be read straight from JSON and the parcel; isGlobal() treats only
	 * the value 1 as true.
	 */
	@Expose
	@SerializedName("isGlobal")
	private int isGlobal = 0;
	@Expose
	@SerializedName("isGlobalPayment")
	private int isGlobalPayment = 0;
	@Expose
	@SerializedName("qbUserInfo")
	private QbUserInfo qbUserInfo;
	@Expose
	@SerializedName("pushToken")
	private String pushToken;
	@Expose
	@SerializedName("country")
	private String country;
	@Expose
	@SerializedName("distanceUnit")
	private String distanceUnit;

	public float getZifyCredits()
	{
		return zifyCredits;
	}

	public void setZifyCredits(float zifyCredits)
	{
		this.zifyCredits = zifyCredits;
	}

	public String getZifyCash()
	{
		return zifyCash;
	}

	public void setZifyCash(String zifyCash)
	{
		this.zifyCash = zifyCash;
	}

	public String getDistanceUnit()
	{
		return distanceUnit;
	}

	public void setDistanceUnit(String distanceUnit)
	{
		this.distanceUnit = distanceUnit;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCallId() {
		return callId;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	public String getLoginMode() {
		return loginMode;
	}

	public void setLoginMode(String loginMode) {
		this.loginMode = loginMode;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		// Upper-cases the first character to title case and lower-cases the rest, so "jOHN"
		// becomes "John" and "mcDonald" becomes "Mcdonald"; null or "" is stored as is. Gson and
		// the Parcel constructor assign the field directly and skip this step.
		this.firstName = TextUtils.isEmpty(firstName) ? firstName : Character.toTitleCase(firstName.charAt(0)) + firstName.substring(1).toLowerCase();
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		// Uses the same rule as setFirstName: "SMITH" becomes "Smith", and null or empty input is
		// left alone.
		this.lastName = TextUtils.isEmpty(lastName) ? lastName : Character.toTitleCase(lastName.charAt(0)) + lastName.substring(1).toLowerCase();
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmailId()
	{
		return emailId;
	}

	public void setEmailId(String emailId)
	{
		this.emailId = emailId;
	}

	public String getIsdCode()
	{
		return isdCode;
	}

	public void setIsdCode(String isdCode) {
		this.isdCode = isdCode;
	}

	public String getMobile()
	{
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getGender()
	{
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public int getZifyPromotionalPoints() {
		return zifyPromotionalPoints;
	}

	public void setZifyPromotionalPoints(int zifyPromotionalPoints) {
		this.zifyPromotionalPoints = zifyPromotionalPoints;
	}

	public int getZifyUserPoints()
	{
		return zifyUserPoints;
	}

	public void setZifyUserPoints(int zifyUserPoints)
	{
		this.zifyUserPoints = zifyUserPoints;
	}

	public float getProfileCompleteness()
	{
		return profileCompleteness;
	}

	public void setProfileCompleteness(float profileCompleteness)
	{
		this.profileCompleteness = profileCompleteness;
	}

	public float getUserRatingMale()
	{
		return userRatingMale;
	}

	public void setUserRatingMale(float userRatingMale)
	{
		this.userRatingMale = userRatingMale;
	}

	public float getUserRatingFemale()
	{
		return userRatingFemale;
	}

	public void setUserRatingFemale(float userRatingFemale)
	{
		this.userRatingFemale = userRatingFemale;
	}

	public int getNumOfMalesRated()
	{
		return numOfMalesRated;
	}

	public void setNumOfMalesRated(int numOfMalesRated)
	{
		this.numOfMalesRated = numOfMalesRated;
	}

	public int getNumOfFemalesRated()
	{
		return numOfFemalesRated;
	}

	public void setNumOfFemalesRated(int numOfFemalesRated)
	{
		this.numOfFemalesRated = numOfFemalesRated;
	}

	public String getUserType()
	{
		return userType;
	}

	public void setUserType(String userType)
	{
		this.userType = userType;
	}

	public String getUserStatus()
	{
		return userStatus;
	}

	public void setUserStatus(String userStatus)
	{
		this.userStatus = userStatus;
	}

	public String getUserStatusReason()
	{
		return userStatusReason;
	}

	public void setUserStatusReason(String userStatusReason)
	{
		this.userStatusReason = userStatusReason;
	}

	public int getTotalRides()
	{
		return totalRides;
	}

	public void setTotalRides(int totalRides)
	{
		this.totalRides = totalRides;
	}

	public float getTotalDistance()
	{
		return totalDistance;
	}

	public void setTotalDistance(float totalDistance)
	{
		this.totalDistance = totalDistance;
	}

	public String getBloodGroup()
	{
		return bloodGroup;
	}

	public void setBloodGroup(String bloodGroup)
	{
		this.bloodGroup = bloodGroup;
	}

	public String getEmergencyContact()
	{
		return emergencyContact;
	}

	public void setEmergencyContact(String emergencyContact)
	{
		this.emergencyContact = emergencyContact;
	}

	public String getCompanyName()
	{
		return companyName;
	}

	public void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}

	public String getCompanyEmail()
	{
		return companyEmail;
	}

	public void setCompanyEmail(String companyEmail)
	{
		this.companyEmail = companyEmail;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getPincode()
	{
		return pincode;
	}

	public void setPincode(String pincode)
	{
		this.pincode = pincode;
	}

	public DriverProfile getDriverProfile()
	{
		return driverProfile;
	}

	public void setDriverProfile(DriverProfile driverProfile)
	{
		this.driverProfile = driverProfile;
	}

	public int getMobileVerified()
	{
		return mobileVerified;
	}

	public void setMobileVerified(int mobileVerified)
	{
		this.mobileVerified = mobileVerified;
	}

	public String getProfileImgUrl()
	{
		return profileImgUrl;
	}

	public void setProfileImgUrl(String profileImgUrl)
	{
		this.profileImgUrl = profileImgUrl;
	}

	public UserDocs getUserDocs()
	{
		return userDocs;
	}

	public void setUserDocs(UserDocs userDocs)
	{
		this.userDocs = userDocs;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public TravelPreferences getTravelPreferences()
	{
		return travelPreferences;
	}

	public void setTravelPreferences(TravelPreferences travelPreferences)
	{
		this.travelPreferences = travelPreferences;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		User user = (User) o;

		if (userId != user.userId) return false;
		// Compares whole-number rounded values, so 72.4 and 71.6 both round to 72 and count as
		// equal, while 72.4 and 72.6 (72 against 73) do not.
		if (Math.round(profileCompleteness) != Math.round(user.profileCompleteness)) return false;
		if (mobileVerified != user.mobileVerified) return false;
		if (isGlobal != user.isGlobal) return false;
		if (isGlobalPayment != user.isGlobalPayment) return false;
		// Each of these null-safe checks treats two nulls as equal and a null against a value as
		// different.
		if (emailId != null ? !emailId.equals(user.emailId) : user.emailId != null) return false;
		if (isdCode != null ? !isdCode.equals(user.isdCode) : user.isdCode != null) return false;
		if (mobile != null ? !mobile.equals(user.mobile) : user.mobile != null) return false;
		if (dateOfBirth != null ? !dateOfBirth.equals(user.dateOfBirth) : user.dateOfBirth != null) return false;
		if (profileImgUrl != null ? !profileImgUrl.equals(user.profileImgUrl) : user.profileImgUrl != null) return false;
		// Returns true only when the currency values also match, using the same null-safe rule.
		return !(currency != null ? !currency.equals(user.currency) : user.currency != null);

	}

	@Override
	public int hashCode()
	{
		int result = userId;
		result = 31 * result + (emailId != null ? emailId.hashCode() : 0);
		result = 31 * result + (isdCode != null ? isdCode.hashCode() : 0);
		result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
		// Rounds in the same way as equals; without this, 72.4 and 71.6 would be equal but could
		// hash differently.
		result = 31 * result + Math.round(profileCompleteness);
		result = 31 * result + (dateOfBirth != null ? dateOfBirth.hashCode() : 0);
		result = 31 * result + mobileVerified;
		result = 31 * result + (profileImgUrl != null ? profileImgUrl.hashCode() : 0);
		result = 31 * result + (currency != null ? currency.hashCode() : 0);
		result = 31 * result + isGlobal;
		result = 31 * result + isGlobalPayment;
		return result;
	}

	@Override
	public String toString() {
		return "User{" +
				"loginMode='" + loginMode + '\'' +
				", userToken='" + userToken + '\'' +
				", userId=" + userId +
				", firstName='" + firstName + '\'' +
				", lastName='" + lastName + '\'' +
				", userName='" + userName + '\'' +
				", emailId='" + emailId + '\'' +
				", isdCode='" + isdCode + '\'' +
				", mobile='" + mobile + '\'' +
				", gender='" + gender + '\'' +
				", zifyPromotionalPoints=" + zifyPromotionalPoints +
				", zifyUserPoints=" + zifyUserPoints +
				", profileCompleteness=" + profileCompleteness +
				", userRatingMale=" + userRatingMale +
				", userRatingFemale=" + userRatingFemale +
				", numOfMalesRated=" + numOfMalesRated +
				", numOfFemalesRated=" + numOfFemalesRated +
				", userType='" + userType + '\'' +
				", userStatus='" + userStatus + '\'' +
				", userStatusReason='" + userStatusReason + '\'' +
				", totalRides=" + totalRides +
				", totalDistance=" + totalDistance +
				", bloodGroup='" + bloodGroup + '\'' +
				", emergencyContact='" + emergencyContact + '\'' +
				", companyName='" + companyName + '\'' +
				", companyEmail='" + companyEmail + '\'' +
				", city='" + city + '\'' +
				", pincode='" + pincode + '\'' +
				", dateOfBirth='" + dateOfBirth + '\'' +
				", driverProfile=" + driverProfile +
				", mobileVerified=" + mobileVerified +
				", profileImgUrl='" + profileImgUrl + '\'' +
				", userDocs=" + userDocs +
				", callId='" + callId + '\'' +
				", userPreferences=" + travelPreferences +
				", isGlobal=" + isGlobal +
				", isGlobalPayment=" + isGlobalPayment +
				", qbUserInfo=" + qbUserInfo +
				", pushToken='" + pushToken + '\'' +
				", country='" + country + '\'' +
				", zifyCash='" + zifyCash + '\'' +
				", distanceUnit='" + distanceUnit + '\'' +
				'}';
	}

	/**
	 * Only 1 gives true, so a stored 0, 2 or -1 reads as false.
	 */
	public boolean isGlobal() {
		return isGlobal == 1;
	}

	/**
	 * Takes the raw int, so a caller must pass 1 to make isGlobal() return true.
	 */
	public void setGlobal(int global) {
		isGlobal = global;
	}

	/**
	 * As with isGlobal(), only the stored value 1 counts as true.
	 */
	public boolean isGlobalPayment() {
		return isGlobalPayment == 1;
	}

	public void setIsGlobalPayment(int isGlobalPayment) {
		this.isGlobalPayment = isGlobalPayment;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public QbUserInfo getQbUserInfo() {
		return qbUserInfo;
	}

	public void setQbUserInfo(QbUserInfo qbUserInfo) {
		this.qbUserInfo = qbUserInfo;
	}

	public String getPushToken() {
		return pushToken;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	/**
	 * Needed both by Gson and by callers that build a user by hand; it keeps the field
	 * initializers such as the default userType.
	 */
	public User() {
	}
	/**
	 * Reads the values in exactly the order writeToParcel wrote them; a parcel holds no field
	 * names, so position alone decides which value lands in which field.
	 */
	protected User(Parcel in) {
		loginMode = in.readString();
		userToken = in.readString();
		userId = in.readInt();
		firstName = in.readString();
		lastName = in.readString();
		userName = in.readString();
		emailId = in.readString();
		isdCode = in.readString();
		mobile = in.readString();
		gender = in.readString();
		zifyPromotionalPoints = in.readInt();
		zifyUserPoints = in.readInt();
		profileCompleteness = in.readFloat();
		userRatingMale = in.readFloat();
		userRatingFemale = in.readFloat();
		numOfMalesRated = in.readInt();
		numOfFemalesRated = in.readInt();
		userType = in.readString();
		userStatus = in.readString();
		userStatusReason = in.readString();
		totalRides = in.readInt();
		totalDistance = in.readFloat();
		bloodGroup = in.readString();
		emergencyContact = in.readString();
		companyName = in.readString();
		companyEmail = in.readString();
		city = in.readString();
		pincode = in.readString();
		dateOfBirth = in.readString();
		// The nested profile goes through Java serialization here rather than Parcelable, so
		// DriverProfile must be Serializable and the cast must match the type that was written.
		driverProfile = (DriverProfile) in.readSerializable();
		mobileVerified = in.readInt();
		profileImgUrl = in.readString();
		userDocs = (UserDocs) in.readSerializable();
		callId = in.readString();
		// The class loader passed here lets the parcel find TravelPreferences' CREATOR when it
		// rebuilds the nested object.
		travelPreferences = in.readParcelable(TravelPreferences.class.getClassLoader());
		currency = in.readString();
		isGlobal = in.readInt();
		isGlobalPayment = in.readInt();
		qbUserInfo = in.readParcelable(QbUserInfo.class.getClassLoader());
		pushToken = in.readString();
		country = in.readString();
		zifyCash = in.readString();
		distanceUnit = in.readString();
		// Read last because writeToParcel writes it last.
		zifyCredits = in.readFloat();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(loginMode);
		dest.writeString(userToken);
		dest.writeInt(userId);
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeString(userName);
		dest.writeString(emailId);
		dest.writeString(isdCode);
		dest.writeString(mobile);
		dest.writeString(gender);
		dest.writeInt(zifyPromotionalPoints);
		dest.writeInt(zifyUserPoints);
		dest.writeFloat(profileCompleteness);
		dest.writeFloat(userRatingMale);
		dest.writeFloat(userRatingFemale);
		dest.writeInt(numOfMalesRated);
		dest.writeInt(numOfFemalesRated);
		dest.writeString(userType);
		dest.writeString(userStatus);
		dest.writeString(userStatusReason);
		dest.writeInt(totalRides);
		dest.writeFloat(totalDistance);
		dest.writeString(bloodGroup);
		dest.writeString(emergencyContact);
		dest.writeString(companyName);
		dest.writeString(companyEmail);
		dest.writeString(city);
		dest.writeString(pincode);
		dest.writeString(dateOfBirth);
		dest.writeSerializable(driverProfile);
		dest.writeInt(mobileVerified);
		dest.writeString(profileImgUrl);
		dest.writeSerializable(userDocs);
		dest.writeString(callId);
		dest.writeParcelable(travelPreferences, flags);
		dest.writeString(currency);
		dest.writeInt(isGlobal);
		dest.writeInt(isGlobalPayment);
		dest.writeParcelable(qbUserInfo, flags);
		dest.writeString(pushToken);
		dest.writeString(country);
		dest.writeString(zifyCash);
		dest.writeString(distanceUnit);
		dest.writeFloat(zifyCredits);
	}
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * The Parcelable machinery looks this static field up by the name CREATOR, so renaming it
	 * stops users from being rebuilt from a parcel.
	 */
	public static final Creator<User> CREATOR = new Creator<User>() {
		@Override
		public User createFromParcel(Parcel in) {
			return new User(in);
		}
		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};
}
