/*
 * Holds a user's identity and vehicle document details, which Gson reads from and writes to JSON,
 * with each field bound to the key named in its @SerializedName. The two upload flags arrive as
 * integers, and their getters turn them into a boolean and a non-null int, so callers never see
 * null there. equals and hashCode use the same ten fields and leave out userId and idCardImgurl,
 * so two instances that differ only in those count as equal. Instances can travel through
 * Serializable channels and be used with Android data binding through BaseObservable.
 */
package com.braraNia.backend.model;

import android.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDocs extends BaseObservable implements Serializable {

    /**
     * Boxed, so an absent JSON key leaves null, and getUserId returns that null unchanged;
     * setUserId takes a primitive int, so it can never store null.
     */
    @SerializedName("userId")
    @Expose
    private Integer userId;

    @SerializedName("idCardNum")
    @Expose
    private String idCardNum;

    @SerializedName("idCardType")
    @Expose
    private String idCardType;

    /**
     * Stored as the raw JSON integer; only the value 1 reads as uploaded through
     * getIsVehicleImgUploaded.
     */
    @SerializedName("isVehicleImgUploaded")
    @Expose
    private Integer isVehicleImgUploaded;

    @SerializedName("isIdCardDocUploaded")
    @Expose
    private Integer isIdCardDocUploaded;

    @SerializedName("vehicleRegistrationNum")
    @Expose
    private String vehicleRegistrationNum;

    @SerializedName("vehicleInsuranceNum")
    @Expose
    private String vehicleInsuranceNum;

    @SerializedName("drivingLicenceNum")
    @Expose
    private String drivingLicenceNum;

    @SerializedName("vehicleModel")
    @Expose
    private String vehicleModel;

    @SerializedName("vehicleImgUrl")
    @Expose
    private String vehicleImgUrl;

    @SerializedName("profileImgUrl")
    @Expose
    private String profileImgUrl;

    /**
     * The JSON key is idCardImgUrl, while the field and its accessors spell it idCardImgurl; Gson
     * uses only the annotation, so renaming the field leaves the wire key unchanged.
     */
    @SerializedName("idCardImgUrl")
    @Expose
    private String idCardImgurl;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    /**
     * Null or any value other than 1, such as 0 or 2, gives false. The null check runs first, so
     * the comparison never unboxes a null.
     */
    public boolean getIsVehicleImgUploaded() {
        return isVehicleImgUploaded != null && isVehicleImgUploaded == 1;
    }

    public void setIsVehicleImgUploaded(int isVehicleImgUploaded) {
        this.isVehicleImgUploaded = isVehicleImgUploaded;
    }

    /**
     * Unlike the vehicle flag, this returns the raw stored integer rather than a boolean, and
     * substitutes 0 for null so that unboxing into the int return type cannot throw.
     */
    public int getIsIdCardDocUploaded() {
        return isIdCardDocUploaded == null ? 0 : isIdCardDocUploaded;
    }

    public void setIsIdCardDocUploaded(int isIdCardDocUploaded) {
        this.isIdCardDocUploaded = isIdCardDocUploaded;
    }

    public String getVehicleRegistrationNum() {
        return vehicleRegistrationNum;
    }

    public void setVehicleRegistrationNum(String vehicleRegistrationNum) {
        this.vehicleRegistrationNum = vehicleRegistrationNum;
    }

    public String getVehicleInsuranceNum() {
        return vehicleInsuranceNum;
    }

    public void setVehicleInsuranceNum(String vehicleInsuranceNum) {
        this.vehicleInsuranceNum = vehicleInsuranceNum;
    }

    public String getDrivingLicenceNum() {
        return drivingLicenceNum;
    }

    public void setDrivingLicenceNum(String drivingLicenceNum) {
        this.drivingLicenceNum = drivingLicenceNum;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleImgUrl() {
        return vehicleImgUrl;
    }

    public void setVehicleImgUrl(String vehicleImgUrl) {
        this.vehicleImgUrl = vehicleImgUrl;
    }

    public String getProfileImgUrl() {
        return profileImgUrl;
    }

    public void setProfileImgUrl(String profileImgUrl) {
        this.profileImgUrl = profileImgUrl;
    }

    public String getIdCardImgurl() {
        return idCardImgurl;
    }

    public void setIdCardImgurl(String idCardImgurl) {
        this.idCardImgurl = idCardImgurl;
    }

    @Override
    public boolean equals(final Object o) {
        // Identity shortcut first; the exact-class check that follows means a subclass instance
        // never equals a UserDocs.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final UserDocs userDocs = (UserDocs) o;

        // Each field is compared null-safely: two nulls match, but one null against a value does
        // not.
        if (idCardNum != null ? !idCardNum.equals(userDocs.idCardNum) : userDocs.idCardNum != null) {
            return false;
        }
        if (idCardType != null ? !idCardType.equals(userDocs.idCardType) : userDocs.idCardType != null) {
            return false;
        }
        // The raw stored integers are compared, not their boolean reading, so 0 and 2 are unequal
        // here even though both read false from getIsVehicleImgUploaded.
        if (isVehicleImgUploaded != null ? !isVehicleImgUploaded.equals(userDocs.isVehicleImgUploaded) : userDocs.isVehicleImgUploaded != null) {
            return false;
        }
        if (isIdCardDocUploaded != null ? !isIdCardDocUploaded.equals(userDocs.isIdCardDocUploaded) : userDocs.isIdCardDocUploaded != null) {
            return false;
        }
        if (vehicleRegistrationNum != null ? !vehicleRegistrationNum.equals(userDocs.vehicleRegistrationNum) : userDocs.vehicleRegistrationNum != null) {
            return false;
        }
        if (vehicleInsuranceNum != null ? !vehicleInsuranceNum.equals(userDocs.vehicleInsuranceNum) : userDocs.vehicleInsuranceNum != null) {
            return false;
        }
        if (drivingLicenceNum != null ? !drivingLicenceNum.equals(userDocs.drivingLicenceNum) : userDocs.drivingLicenceNum != null) {
            return false;
        }
        if (vehicleModel != null ? !vehicleModel.equals(userDocs.vehicleModel) : userDocs.vehicleModel != null) {
            return false;
        }
        if (vehicleImgUrl != null ? !vehicleImgUrl.equals(userDocs.vehicleImgUrl) : userDocs.vehicleImgUrl != null) {
            return false;
        }
        return profileImgUrl != null ? profileImgUrl.equals(userDocs.profileImgUrl) : userDocs.profileImgUrl == null;

    }

    @Override
    public int hashCode() {
        // Folds the same ten fields as equals in a multiply-by-31 chain, counting null as 0, so
        // equal objects get equal hashes; with every field null each step is 31*0+0, giving 0.
        // Overflow simply wraps, which does not matter for a hash.
        int result = idCardNum != null ? idCardNum.hashCode() : 0;
        result = 31 * result + (idCardType != null ? idCardType.hashCode() : 0);
        result = 31 * result + (isVehicleImgUploaded != null ? isVehicleImgUploaded.hashCode() : 0);
        result = 31 * result + (isIdCardDocUploaded != null ? isIdCardDocUploaded.hashCode() : 0);
        result = 31 * result + (vehicleRegistrationNum != null ? vehicleRegistrationNum.hashCode() : 0);
        result = 31 * result + (vehicleInsuranceNum != null ? vehicleInsuranceNum.hashCode() : 0);
        result = 31 * result + (drivingLicenceNum != null ? drivingLicenceNum.hashCode() : 0);
        result = 31 * result + (vehicleModel != null ? vehicleModel.hashCode() : 0);
        result = 31 * result + (vehicleImgUrl != null ? vehicleImgUrl.hashCode() : 0);
        result = 31 * result + (profileImgUrl != null ? profileImgUrl.hashCode() : 0);
        return result;
    }
}
