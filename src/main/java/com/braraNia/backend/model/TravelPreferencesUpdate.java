/*
 * Carries a user's travel preferences for an update. Each of the onward and return legs has a
 * time, a polyline string, route data and a distance. Alongside these are home and work points,
 * schedule days, a per-km rate and identity fields. Every field is annotated for Gson with a JSON
 * key equal to its name, and every accessor reads or writes its field directly.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braraNia.phase1.model.ridematch.UserGeoData;
import com.braraNia.phase1.model.ridematch.UserRoute;

import java.util.Observable;

public class TravelPreferencesUpdate extends Observable{
  
  /**
   * userId and prefId are longs and stay 0 until they are set.
   */
  @Expose
  @SerializedName("userId")
  private long userId;

  @Expose
  @SerializedName("prefId")
  private long prefId;   

  /**
   * startTime and returnTime start as empty strings rather than null, so they stay non-null unless
   * a setter passes null.
   */
  @Expose
  @SerializedName("startTime")
  private String startTime = "";   
  
  @Expose
  @SerializedName("returnTime")
  private String returnTime = "";

  @Expose
  @SerializedName("polyLineOnward")
  private String polyLineOnward;

  @Expose
  @SerializedName("polyLineReturn")
  private String polyLineReturn;

  @Expose
  @SerializedName("userRouteDataOnward")
  private UserRoute userRouteDataOnward;
  
  @Expose
  @SerializedName("userRouteDataReturn")
  private UserRoute userRouteDataReturn;
  
  /**
   * Both distances are plain doubles with no unit enforced here. A distance that was never set is
   * serialised as 0.0.
   */
  @Expose
  @SerializedName("distanceOnward")
  private double distanceOnward;
  
  @Expose
  @SerializedName("distanceReturn")
  private double distanceReturn;
  
  @Expose
  @SerializedName("userType")
  private String userType; 

  /**
   * Gson reads the field itself, so the JSON key is shouldAutomate whatever the getter is called.
   * The value is false until it is set.
   */
  @Expose
  @SerializedName("shouldAutomate")
  private boolean shouldAutomate; 

  /**
   * Holds whatever ints the caller supplies, with no range or duplicate check, and stays null if
   * it is never set.
   */
  @Expose
  @SerializedName("scheduleDays")
  private int[] scheduleDays;
  
  /**
   * A plain double that stays 0.0 when unset. No currency or unit is attached to it here.
   */
  @Expose
  @SerializedName("perKmRate")
  private double perKmRate;

  @Expose
  @SerializedName("homePoint")
  private UserGeoData homePoint;

  @Expose
  @SerializedName("workPoint")
  private UserGeoData workPoint;

  /**
   * Exposed like every other field, so the token is serialised together with the preferences.
   */
  @Expose
  @SerializedName("userToken")
  private String userToken;

  @Expose
  @SerializedName("countryCode")
  private String countryCode;

  public long getUserId() {
    return userId;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public long getPrefId() {
    return prefId;
  }

  public void setPrefId(long prefId) {
    this.prefId = prefId;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getReturnTime() {
    return returnTime;
  }

  public void setReturnTime(String returnTime) {
    this.returnTime = returnTime;
  }

  public String getPolyLineOnward() {
    return polyLineOnward;
  }

  public void setPolyLineOnward(String polyLineOnward) {
    this.polyLineOnward = polyLineOnward;
  }

  public String getPolyLineReturn() {
    return polyLineReturn;
  }

  public void setPolyLineReturn(String polyLineReturn) {
    this.polyLineReturn = polyLineReturn;
  }

  public UserRoute getUserRouteDataOnward() {
    return userRouteDataOnward;
  }

  public void setUserRouteDataOnward(UserRoute userRouteDataOnward) {
    this.userRouteDataOnward = userRouteDataOnward;
    
  }

  public UserRoute getUserRouteDataReturn() {
    return userRouteDataReturn;
  }

  public void setUserRouteDataReturn(UserRoute userRouteDataReturn) {
    this.userRouteDataReturn = userRouteDataReturn;
  }

  public double getDistanceOnward() {
    return distanceOnward;
  }

  public void setDistanceOnward(double distanceOnward) {
    this.distanceOnward = distanceOnward;
  }

  public double getDistanceReturn() {
    return distanceReturn;
  }

  public void setDistanceReturn(double distanceReturn) {
    this.distanceReturn = distanceReturn;
  }

  public String getUserType() {
    return userType;
  }

  public void setUserType(String userType) {
    this.userType = userType;
    
  }

  public boolean isShouldAutomate() {
    return shouldAutomate;
  }

  public void setShouldAutomate(boolean shouldAutomate) {
    this.shouldAutomate = shouldAutomate;
  }

  /**
   * Returns the stored array itself, not a copy. Changing its elements changes the state of this
   * object.
   */
  public int[] getScheduleDays() {
    return scheduleDays;
  }

  public void setScheduleDays(int[] scheduleDays) {
    this.scheduleDays = scheduleDays;
  }

  public double getPerKmRate() {
    return perKmRate;
  }

  public void setPerKmRate(double perKmRate) {
    this.perKmRate= perKmRate;
  }

  public UserGeoData getHomePoint() {
    return homePoint;
  }

  public void setHomePoint(UserGeoData homePoint) {
    this.homePoint = homePoint;
  }

  public UserGeoData getWorkPoint() {
    return workPoint;
  }

  public void setWorkPoint(UserGeoData workPoint) {
    this.workPoint = workPoint;
  }

  public String getUserToken() {
    return userToken;
  }

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }
}
