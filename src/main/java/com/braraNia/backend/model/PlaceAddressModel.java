/*
 * Represents a place: address text parts, a place id, coordinates, and int codes for resolution
 * status and address type. Coordinates are kept twice, as a LatLng and as lat and lng doubles.
 * setLatLong keeps the two in step, writeToParcel stores the doubles, and the Parcel constructor
 * rebuilds the LatLng from them. equals and hashCode compare only placeId and type.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlaceAddressModel implements Parcelable {

    /**
     * @brief The function is used to initialize the members
     */
    public PlaceAddressModel() {
        // The field initializer first sets UNRESOLVED and this line overrides it, so a new
        // instance reports -1 while a parcel-restored one keeps UNRESOLVED (100).
        this.status = DEFAULT_STATE;
    }

    /**
     * SOURCE retention drops this annotation after compilation, and since it declares no allowed
     * values it marks the fields, parameters and returns below without restricting them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddressTypes {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    public static final int DEFAULT_STATE = -1;
    //Resolver
    public static final int UNRESOLVED = 100;
    public static final int RESOLVED = 99;
    public static final int TYPE_FAVOURITE = 22;
    public static final int TYPE_HISTORY = 23;
    public static final int TYPE_HOME = 24;
    public static final int TYPE_WORK = 25;
    public static final int NO_TYPE = -1;
    public static final int GUEST_DATA = 26;
    private String city;
    private String country;
    private String geoAddress;
    /**
     * transient keeps this out of Java and Gson serialisation, and writeToParcel skips it as well,
     * so it exists only in memory.
     */
    private transient CharSequence userAddress;
    private String countryCode;
    private String featuredName;
    private String locality;
    private String placeId;
    /**
     * The long literal 0L widens to 0.0; these doubles mirror latLong and are what the parcel
     * stores.
     */
    private double lat = 0L;
    private double lng = 0L;
    private String mTime;
    @Status
    private int status = UNRESOLVED;
    @AddressTypes
    private int type = NO_TYPE;
    private String timeStamp;
    private int mode;
    private String premise;
    private LatLng latLong;

    /**
     * @brief This function is used to instantiate the fields in the parcel into the class values
     * @param in
     */
    protected PlaceAddressModel(Parcel in) {
        city = in.readString();
        country = in.readString();
        geoAddress = in.readString();
        countryCode = in.readString();
        featuredName = in.readString();
        locality = in.readString();
        placeId = in.readString();
        mTime = in.readString();
        premise = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        // Because the LatLng is rebuilt from the doubles, a model written without coordinates
        // comes back with LatLng(0, 0) instead of null; getLat and getLng return 0 either way.
        latLong = new LatLng(lat, lng);
    }

    /**
     * @brief It is used to dump the fields into a parcel object
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine strings and then the two doubles, in the constructor's read order; status,
        // type, timeStamp, mode and userAddress are not written.
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(geoAddress);
        dest.writeString(countryCode);
        dest.writeString(featuredName);
        dest.writeString(locality);
        dest.writeString(placeId);
        dest.writeString(mTime);
        dest.writeString(premise);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getGeoAddress() {
        return geoAddress;
    }

    public void setGeoAddress(String geoAddress) {
        this.geoAddress = geoAddress;
    }

    public LatLng getLatLong() {
        return this.latLong;
    }

    public void setLatLong(LatLng latLng) {
        // latLng must be non-null because its fields are read on the next two lines.
        this.latLong = latLng;
        this.lat = latLng.latitude;
        this.lng = latLng.longitude;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFeaturedName() {
        return featuredName;
    }

    public void setFeaturedName(String featuredName) {
        this.featuredName = featuredName;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public double getLat() {
        // Reads latLong rather than the lat field, and returns 0 when no LatLng is set.
        return latLong == null ? 0 : latLong.latitude;
    }

    public double getLng() {
        return latLong == null ? 0 : latLong.longitude;
    }


    @PlaceAddressModel.Status
    public int getStatus() {
        return status;
    }

    public void setStatus(@PlaceAddressModel.Status int status) {
        this.status = status;
    }

    @PlaceAddressModel.AddressTypes
    public int getType() {
        return type;
    }

    public void setType(@PlaceAddressModel.AddressTypes int type) {
        this.type = type;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getPremise() {
        return premise;
    }

    public void setPremise(String premise) {
        this.premise = premise;
    }

    public CharSequence getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(CharSequence userAddress) {
        this.userAddress = userAddress;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String mTime) {
        this.mTime = mTime;
    }

    @Override
    public boolean equals(Object o) {
        // Coordinates and address text are ignored. Two models with placeId "abc" and TYPE_HOME
        // are equal wherever they point, while the same id as TYPE_HOME and as TYPE_WORK are not;
        // two null ids match when the types agree.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlaceAddressModel model = (PlaceAddressModel) o;
        if (type != model.type) return false;

        return placeId != null ? placeId.equals(model.placeId)
                : model.placeId == null;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal models share a hash; a null placeId with
        // NO_TYPE gives 31 * 0 + (-1) = -1.
        int result = placeId != null ? placeId.hashCode() : 0;
        result = 31 * result + type;
        return result;
    }

    @Override
    public String toString() {
        return "PlaceAddress [" + "city='" + city + '\'' + ", country='" + country + '\'' +
                ", geoAddress='" + geoAddress + '\'' + ", userAddress='" + userAddress + '\'' +
                ", latLong=" + latLong + ", countryCode='" + countryCode + '\'' +
                ", featuredName='" + featuredName + '\'' + ", locality='" + locality + '\'' +
                ", placeId='" + placeId + '\'' + ", status=" + resolveStatus() +
                ", type=" + resolveType() + ']';
    }

    /**
     * A code with no case, such as GUEST_DATA, returns null, which toString prints as the text
     * null.
     */
    private String resolveType() {
        switch (type) {
            case TYPE_WORK:
                return "WORK";
            case TYPE_HOME:
                return "HOME";
            case TYPE_HISTORY:
                return "HISTORY";
            case TYPE_FAVOURITE:
                return "FAVOURIE";
            case NO_TYPE:
                return "NO_TYPE";
        }
        return null;
    }

    /**
     * Only the two resolver codes have labels; DEFAULT_STATE, which the no-argument constructor
     * sets, yields null.
     */
    private String resolveStatus() {
        switch (status) {
            case RESOLVED:
                return "RESOLVED";
            case UNRESOLVED:
                return "UNRESOLVED";
        }
        return null;
    }

    /**
     * Recreates the model from a parcel.
     */
    public static final Parcelable.Creator<PlaceAddressModel> CREATOR = new Parcelable.Creator<PlaceAddressModel>() {
        @Override
        public PlaceAddressModel createFromParcel(Parcel in) {
            return new PlaceAddressModel(in);
        }

        @Override
        public PlaceAddressModel[] newArray(int size) {
            return new PlaceAddressModel[size];
        }
    };
}
