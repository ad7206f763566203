/*
 * Holds one rider's current trip as Gson maps it from JSON, and lets Android pass it between
 * components as a Parcelable. Gson fills the annotated fields by their serialized keys, and the
 * getters and setters expose them one at a time. writeToParcel and the Parcel constructor flatten
 * and rebuild the same fields. The parcel carries no per-field tags, so the two only agree if both
 * walk the fields in the same order with matching types. The nested DriveDetail and DriverDetail
 * objects travel inside the same parcel through their own Parcelable code.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Each primitive field reads back as 0 or 0.0 when its JSON key is missing. The four boxed Double
 * near-point fields stay null instead, so callers can tell an absent near point from a real
 * coordinate of zero.
 */
public class CurrentRide implements Parcelable {

    @SerializedName("userId")
    @Expose
    private int userId;
    @SerializedName("rideId")
    @Expose
    private int rideId;
    @SerializedName("routeId")
    @Expose
    private String routeId;
    @SerializedName("srcAddress")
    @Expose
    private String srcAddress;
    @SerializedName("destAddress")
    @Expose
    private String destAddress;
    /**
     * The JSON key is tripTime while the field and its accessors are named departureTime, so
     * renaming one side alone breaks the mapping.
     */
    @SerializedName("tripTime")
    @Expose
    private String departureTime;
    @SerializedName("distance")
    @Expose
    private double distance;
    @SerializedName("duration")
    @Expose
    private int duration;
    @SerializedName("zifyPoints")
    @Expose
    private double zifyPoints;
    @SerializedName("numOfSeats")
    @Expose
    private int numOfSeats;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("driveId")
    @Expose
    private int driveId;
    @SerializedName("driverId")
    @Expose
    private int driverId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("driveDetail")
    @Expose
    private DriveDetail driveDetail;
    @SerializedName("driverDetail")
    @Expose
    private DriverDetail driverDetail;
    @SerializedName("srcLat")
    @Expose
    private double srcLat;
    @SerializedName("srcLong")
    @Expose
    private double srcLong;
    @SerializedName("destLat")
    @Expose
    private double destLat;
    @SerializedName("destLong")
    @Expose
    private double destLong;
    @SerializedName("overviewPolylinePoints")
    @Expose
    private String overviewPolylinePoints;
    /**
     * Kept as an int rather than a boolean, so it is copied as a plain number both from JSON and
     * through the parcel; nothing here restricts its values.
     */
    @SerializedName("hasBoarded")
    @Expose
    private int hasBoarded;

    /**
     * Boxed so that a missing key leaves null. For example, a response with srcLat but no
     * srcNearLat gives getSrcNearLat() == null, and unboxing that into a double would throw a
     * NullPointerException.
     */
    @SerializedName("srcNearLat")
    @Expose
    private Double srcNearLat;
    @SerializedName("srcNearLng")
    @Expose
    private Double srcNearLng;

    @SerializedName("destNearLat")
    @Expose
    private Double destNearLat;
    @SerializedName("destNearLng")
    @Expose
    private Double destNearLng;

    /**
     * The actual coordinates are primitives, so unlike the near ones they come back as 0.0 when
     * absent.
     */
    @SerializedName("srcActualLat")
    @Expose
    private double srcActualLat;
    @SerializedName("srcActualLng")
    @Expose
    private double srcActualLng;

    @SerializedName("destActualLat")
    @Expose
    private double destActualLat;
    @SerializedName("destActualLng")
    @Expose
    private double destActualLng;


    /**
     * @return The userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * @return The rideId
     */
    public int getRideId() {
        return rideId;
    }

    /**
     * @param rideId The rideId
     */
    public void setRideId(int rideId) {
        this.rideId = rideId;
    }

    /**
     * @return The routeId
     */
    public String getRouteId() {
        return routeId;
    }

    /**
     * @param routeId The routeId
     */
    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    /**
     * @return The srcAddress
     */
    public String getSrcAddress() {
        return srcAddress;
    }

    /**
     * @param srcAddress The srcAddress
     */
    public void setSrcAddress(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    /**
     * @return The destAddress
     */
    public String getDestAddress() {
        return destAddress;
    }

    /**
     * @param destAddress The destAddress
     */
    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    /**
     * @return The departureTime
     */
    public String getDepartureTime() {
        return departureTime;
    }

    /**
     * @param departureTime The departureTime
     */
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    /**
     * @return The distance
     */
    public double getDistance() {
        return distance;
    }

    /**
     * @param distance The distance
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * @return The duration
     */
    public int getDuration() {
        return duration;
    }

    /**
     * @param duration The duration
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * @return The zifyPoints
     */
    public double getZifyPoints() {
        return zifyPoints;
    }

    /**
     * @param zifyPoints The zifyPoints
     */
    public void setZifyPoints(double zifyPoints) {
        this.zifyPoints = zifyPoints;
    }

    public int getNumOfSeats() {
        return numOfSeats;
    }

    public void setNumOfSeats(int numOfSeats) {
        this.numOfSeats = numOfSeats;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getDriveId() {
        return driveId;
    }

    public void setDriveId(int driveId) {
        this.driveId = driveId;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DriveDetail getDriveDetail() {
        return driveDetail;
    }

    public void setDriveDetail(DriveDetail driveDetail) {
        this.driveDetail = driveDetail;
    }

    public DriverDetail getDriverDetail() {
        return driverDetail;
    }

    public void setDriverDetail(DriverDetail driverDetail) {
        this.driverDetail = driverDetail;
    }

    public double getSrcLat() {
        return srcLat;
    }

    public void setSrcLat(double srcLat) {
        this.srcLat = srcLat;
    }

    public double getSrcLong() {
        return srcLong;
    }

    public void setSrcLong(double srcLong) {
        this.srcLong = srcLong;
    }

    public double getDestLat() {
        return destLat;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public double getDestLong() {
        return destLong;
    }

    public void setDestLong(double destLong) {
        this.destLong = destLong;
    }

    public String getOverviewPolylinePoints() {
        return overviewPolylinePoints;
    }

    public void setOverviewPolylinePoints(String overviewPolylinePoints) {
        this.overviewPolylinePoints = overviewPolylinePoints;
    }

    public int getHasBoarded() {
        return hasBoarded;
    }

    public void setHasBoarded(int hasBoarded) {
        this.hasBoarded = hasBoarded;
    }

    public Double getSrcNearLat() {
        return srcNearLat;
    }

    public void setSrcNearLat(Double srcNearLat) {
        this.srcNearLat = srcNearLat;
    }

    public Double getSrcNearLng() {
        return srcNearLng;
    }

    public void setSrcNearLng(Double srcNearLng) {
        this.srcNearLng = srcNearLng;
    }

    public Double getDestNearLat() {
        return destNearLat;
    }

    public void setDestNearLat(Double destNearLat) {
        this.destNearLat = destNearLat;
    }

    public Double getDestNearLng() {
        return destNearLng;
    }

    public void setDestNearLng(Double destNearLng) {
        this.destNearLng = destNearLng;
    }

    public double getSrcActualLat() {
        return srcActualLat;
    }

    public void setSrcActualLat(double srcActualLat) {
        this.srcActualLat = srcActualLat;
    }

    public double getSrcActualLng() {
        return srcActualLng;
    }

    public void setSrcActualLng(double srcActualLng) {
        this.srcActualLng = srcActualLng;
    }

    public double getDestActualLat() {
        return destActualLat;
    }

    public void setDestActualLat(double destActualLat) {
        this.destActualLat = destActualLat;
    }

    public double getDestActualLng() {
        return destActualLng;
    }

    public void setDestActualLng(double destActualLng) {
        this.destActualLng = destActualLng;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, and the Parcel constructor reads them back in
     * exactly this sequence. Adding, removing or reordering a write without the matching read
     * shifts every later value. writeString accepts null strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.rideId);
        dest.writeString(this.routeId);
        dest.writeString(this.srcAddress);
        dest.writeString(this.destAddress);
        dest.writeString(this.departureTime);
        dest.writeDouble(this.distance);
        dest.writeInt(this.duration);
        dest.writeDouble(this.zifyPoints);
        dest.writeInt(this.numOfSeats);
        dest.writeString(this.city);
        dest.writeInt(this.driveId);
        dest.writeInt(this.driverId);
        dest.writeString(this.status);
        // writeParcelable stores the class name ahead of the object and writes a null marker for a
        // null detail, so either detail may be absent.
        dest.writeParcelable(this.driveDetail, flags);
        dest.writeParcelable(this.driverDetail, flags);
        dest.writeDouble(this.srcLat);
        dest.writeDouble(this.srcLong);
        dest.writeDouble(this.destLat);
        dest.writeDouble(this.destLong);
        dest.writeString(this.overviewPolylinePoints);
        dest.writeInt(this.hasBoarded);
        // the near points may be absent, so they are written as nullable values
        dest.writeValue(this.srcNearLat);
        dest.writeValue(this.srcNearLng);
        dest.writeValue(this.destNearLat);
        dest.writeValue(this.destNearLng);

        // The actual coordinates are plain doubles, so each always takes a fixed slot after the
        // nullable near points.
        dest.writeDouble(this.srcActualLat);
        dest.writeDouble(this.srcActualLng);
        dest.writeDouble(this.destActualLat);
        dest.writeDouble(this.destActualLng);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit no-arg
     * constructor, which Gson and callers use to create an empty ride.
     */
    public CurrentRide() {
    }

    /**
     * Mirrors writeToParcel step for step. A type mismatch, such as readInt where writeDouble was
     * used, would silently misalign the remaining fields rather than fail.
     */
    protected CurrentRide(Parcel in) {
        this.userId = in.readInt();
        this.rideId = in.readInt();
        this.routeId = in.readString();
        this.srcAddress = in.readString();
        this.destAddress = in.readString();
        this.departureTime = in.readString();
        this.distance = in.readDouble();
        this.duration = in.readInt();
        this.zifyPoints = in.readDouble();
        this.numOfSeats = in.readInt();
        this.city = in.readString();
        this.driveId = in.readInt();
        this.driverId = in.readInt();
        this.status = in.readString();
        // The class loader lets readParcelable find the nested class from the name that
        // writeParcelable stored.
        this.driveDetail = in.readParcelable(DriveDetail.class.getClassLoader());
        this.driverDetail = in.readParcelable(DriverDetail.class.getClassLoader());
        this.srcLat = in.readDouble();
        this.srcLong = in.readDouble();
        this.destLat = in.readDouble();
        this.destLong = in.readDouble();
        this.overviewPolylinePoints = in.readString();
        this.hasBoarded = in.readInt();
        // readValue returns whatever writeValue stored, including null, so the cast to Double
        // keeps absent near points null.
        this.srcNearLat = (Double) in.readValue(Double.class.getClassLoader());
        this.srcNearLng = (Double) in.readValue(Double.class.getClassLoader());
        this.destNearLat = (Double) in.readValue(Double.class.getClassLoader());
        this.destNearLng = (Double) in.readValue(Double.class.getClassLoader());

        this.srcActualLat = in.readDouble();
        this.srcActualLng = in.readDouble();
        this.destActualLat = in.readDouble();
        this.destActualLng = in.readDouble();
    }

    /**
     * Android looks up this static field by name to rebuild rides from a parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<CurrentRide> CREATOR = new Parcelable.Creator<CurrentRide>() {
        @Override
        public CurrentRide createFromParcel(Parcel source) {
            return new CurrentRide(source);
        }

        @Override
        public CurrentRide[] newArray(int size) {
            return new CurrentRide[size];
        }
    };
}
