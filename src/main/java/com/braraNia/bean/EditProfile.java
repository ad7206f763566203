/*
 * Holds the values edited on the profile screen as an observable bean for data binding. The
 * setters of first name, last name, blood group, company name, company email and emergency contact
 * each call notifyPropertyChanged with the matching BR id, so views bound to those properties
 * refresh when a value changes. The getters of those same six carry @Bindable, which is what
 * creates their BR ids. The other fields are plain storage: setting them refreshes no bound view.
 */
package com.braraNia.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.braraNia.BR;

/**
 * The values of the edit-profile screen. The screen binds company name, company email and
 * emergency contact to it, so their setters notify the binding.
 */
public class EditProfile extends BaseObservable {

    private String firstName;

    private String lastName;

    private String gender;

    private String bloodGroup;

    private String dateOfBirth;

    private String companyName;

    private String companyEmail;

    private String emergencyContact;

    private String isdCode;

    private String city;

    private String pincode;

    private String homeAddress;

    private String officeAddress;

    private String profileImgUrl;

    /**
     * Path of the newly chosen photo file, uploaded with the profile; null when the photo is unchanged.
     */
    private String profileImgPath;

    @Bindable
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        notifyPropertyChanged(BR.firstName);
    }

    @Bindable
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        notifyPropertyChanged(BR.lastName);
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Bindable
    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
        notifyPropertyChanged(BR.bloodGroup);
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    @Bindable
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        notifyPropertyChanged(BR.companyName);
    }

    @Bindable
    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
        notifyPropertyChanged(BR.companyEmail);
    }

    @Bindable
    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
        notifyPropertyChanged(BR.emergencyContact);
    }

    /**
     * These six setters notify nothing either, and none of their fields has a getter in this
     * class.
     */
    public void setIsdCode(String isdCode) {
        this.isdCode = isdCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public void setProfileImgUrl(String profileImgUrl) {
        this.profileImgUrl = profileImgUrl;
    }

    public String getProfileImgPath() {
        return profileImgPath;
    }

    /**
     * Stores into profileImgPath, the value getProfileImgPath returns. Passing null marks the
     * photo as unchanged, following the rule on that field.
     */
    public void setProfileImg(String profileImgPath) {
        this.profileImgPath = profileImgPath;
    }
}
