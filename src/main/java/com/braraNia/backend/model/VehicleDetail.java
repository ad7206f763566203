/*
 * Holds vehicle details for Android data binding, with plain getters and setters and no JSON
 * annotations. Four @Bindable getters expose the text fields to bound views, but no setter calls
 * notifyPropertyChanged. A bound view therefore picks up a setter's change only when its binding
 * is re-evaluated by other means. isEmpty reports whether nothing has been filled in.
 */
package com.braraNia.backend.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import java.io.Serializable;

public class VehicleDetail extends BaseObservable implements Serializable {

    private String vehicleImg;
    private String vehicleRegistrationNum;
    private String vehicleInsuranceNum;
    private String drivingLicenceNum;
    private String vehicleModel;
    private String vehicleBrand;
    /**
     * A primitive boolean, so it starts false, unlike the nullable Integer flag in UserDocs.
     */
    private boolean isVehicleImgUploaded;
    private String vehicleImgUrl;

    public boolean getIsVehicleImgUploaded() {
        return isVehicleImgUploaded;
    }

    public void setIsVehicleImgUploaded(boolean isVehicleImgUploaded) {
        this.isVehicleImgUploaded = isVehicleImgUploaded;
    }

    public String getVehicleImgUrl() {
        return vehicleImgUrl;
    }

    public void setVehicleImgUrl(String vehicleImgUrl) {
        this.vehicleImgUrl = vehicleImgUrl;
    }

    @Bindable
    public String getVehicleRegistrationNum() {
        return vehicleRegistrationNum;
    }

    public void setVehicleRegistrationNum(String vehicleRegistrationNum) {
        this.vehicleRegistrationNum = vehicleRegistrationNum;
    }

    @Bindable
    public String getVehicleInsuranceNum() {
        return vehicleInsuranceNum;
    }

    public void setVehicleInsuranceNum(String vehicleInsuranceNum) {
        this.vehicleInsuranceNum = vehicleInsuranceNum;
    }

    @Bindable
    public String getDrivingLicenceNum() {
        return drivingLicenceNum;
    }

    public void setDrivingLicenceNum(String drivingLicenceNum) {
        this.drivingLicenceNum = drivingLicenceNum;
    }

    @Bindable
    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleImg() {
        return vehicleImg;
    }

    public void setVehicleImg(String vehicleImg) {
        this.vehicleImg = vehicleImg;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    /**
     * True only when all four text fields are null or empty (TextUtils.isEmpty treats the two
     * alike) and no vehicle image is marked as uploaded. vehicleImg, vehicleBrand and
     * vehicleImgUrl are not checked, so an instance with only a brand set still counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(vehicleModel) && TextUtils.isEmpty(drivingLicenceNum)
                && TextUtils.isEmpty(vehicleInsuranceNum) && TextUtils.isEmpty(vehicleRegistrationNum)
                && !isVehicleImgUploaded;
    }

}
