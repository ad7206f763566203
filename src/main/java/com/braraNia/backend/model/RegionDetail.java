/*
 * Holds a country's settings as the server sends them: name, currency, distance unit, dialling
 * code, country code, time zone, per-kilometre rate and language code. Gson fills the object from
 * the annotated keys, and it can travel between components as a Parcelable. Seven values are
 * strings, but perKmRate is a nullable Double, so the parcel format puts a presence byte before
 * it. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Class which represents region detail as per server response.
 */

public class RegionDetail implements Parcelable {

    @Expose
    @SerializedName("countryName")
    private String countryName;

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("distanceUnit")
    private String distanceUnit;

    @Expose
    @SerializedName("isdCode")
    private String isdCode;

    @Expose
    @SerializedName("countryCode")
    private String countryCode;

    @Expose
    @SerializedName("timezone")
    private String timezone;

    /**
     * A boxed Double, so a missing rate stays null instead of 0.0. The parcel code keeps that null
     * apart from a real value.
     */
    @Expose
    @SerializedName("perKmRate")
    private Double perKmRate;

    @Expose
    @SerializedName("languageISOCode")
    private String languageISOCode;

    /**
     * This is the only constructor and it is protected, so the shown code builds instances from a
     * Parcel through CREATOR. Gson, finding no no-argument constructor, allocates the object
     * without running one.
     */
    protected RegionDetail(Parcel in) {
        countryName = in.readString();
        currency = in.readString();
        distanceUnit = in.readString();
        isdCode = in.readString();
        countryCode = in.readString();
        timezone = in.readString();
        // A 0 byte means the writer had null and no double follows. Any other byte means a double
        // comes next, so reading the double unconditionally would consume the bytes of
        // languageISOCode.
        if (in.readByte() == 0) {
            perKmRate = null;
        } else {
            perKmRate = in.readDouble();
        }
        languageISOCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format and must match the constructor's reads
        // field for field.
        dest.writeString(countryName);
        dest.writeString(currency);
        dest.writeString(distanceUnit);
        dest.writeString(isdCode);
        dest.writeString(countryCode);
        dest.writeString(timezone);
        // Null cannot be written as a primitive double, so a flag byte goes first. For a rate of
        // 2.5 the parcel gets 1 and then 2.5; for null it gets only 0.
        if (perKmRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(perKmRate);
        }
        dest.writeString(languageISOCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by its exact name CREATOR when it unparcels the object.
     */
    public static final Creator<RegionDetail> CREATOR = new Creator<RegionDetail>() {
        @Override
        public RegionDetail createFromParcel(Parcel in) {
            return new RegionDetail(in);
        }

        @Override
        public RegionDetail[] newArray(int size) {
            return new RegionDetail[size];
        }
    };

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public String getIsdCode() {
        return isdCode;
    }

    public void setIsdCode(String isdCode) {
        this.isdCode = isdCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public Double getPerKmRate() {
        return perKmRate;
    }

    public void setPerKmRate(Double perKmRate) {
        this.perKmRate = perKmRate;
    }

    public String getLanguageISOCode() {
        return languageISOCode;
    }

    public void setLanguageISOCode(String languageISOCode) {
        this.languageISOCode = languageISOCode;
    }

    @Override
    public String toString() {
        return "RegionDetail{" +
                "countryName='" + countryName + '\'' +
                ", currency='" + currency + '\'' +
                ", distanceUnit='" + distanceUnit + '\'' +
                ", isdCode='" + isdCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", timezone='" + timezone + '\'' +
                ", perKmRate=" + perKmRate +
                ", languageISOCode='" + languageISOCode + '\'' +
                '}';
    }
}
