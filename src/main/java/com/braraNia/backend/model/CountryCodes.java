/*
 * Describes one country's settings as parsed by Gson: its name, currency, major and minor distance
 * units, dialing code, ISO code, locale and a currency symbol string. It is Serializable, so it
 * can be passed as a whole object. Several accessors are named differently from their fields, so
 * map them by the code, not by the names.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryCodes implements Serializable {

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
    @SerializedName("distanceUnitMinor")
    private String distanceUnitMinor;

    @Expose
    @SerializedName("isdCode")
    private String isdCode;

    @Expose
    @SerializedName("isoCode")
    private String countryISOCode;

    @Expose
    @SerializedName("locale")
    private String locale;

    /**
     * The JSON key "unicode" fills this field. getCurrencySymbol returns it and setUnicode sets
     * it, with no conversion in either direction.
     */
    @Expose
    @SerializedName("unicode")
    private String unicode;

    public String getIsdCode() {
        return isdCode;
    }

    public void setIsdCode(String isdCode) {
        this.isdCode = isdCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getIsoCode() {
        return countryISOCode;
    }

    public void setIsoCode(String countryISOCode) {
        this.countryISOCode = countryISOCode;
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

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getCurrencySymbol() {
        return unicode;
    }

    public void setUnicode(String currencySymbol) {
        this.unicode = currencySymbol;
    }

    public String getDistanceUnitMinor() {
        return distanceUnitMinor;
    }

    public void setDistanceUnitMinor(String distanceUnitMinor) {
        this.distanceUnitMinor = distanceUnitMinor;
    }

    /**
     * Prints fields under their field names rather than their getter names, so the ISO code
     * appears as countryISOCode and the symbol as unicode.
     */
    @Override
    public String toString() {
        return "CountryCodes{" +
                "countryName='" + countryName + '\'' +
                ", currency='" + currency + '\'' +
                ", distanceUnit='" + distanceUnit + '\'' +
                ", distanceUnitMinor='" + distanceUnitMinor + '\'' +
                ", isdCode='" + isdCode + '\'' +
                ", countryISOCode='" + countryISOCode + '\'' +
                ", locale='" + locale + '\'' +
                ", unicode='" + unicode + '\'' +
                '}';
    }
}
