/*
 * Describes one transaction history entry read from JSON by Gson. Two entries with the same
 * transactionId and departureTime are treated as the same transaction, for example when they are
 * put in a HashSet.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionHistory {

  @SerializedName("transactionId")
  @Expose
  private String transactionId;
  @SerializedName("distance")
  @Expose
  private Double distance;
  @SerializedName("zifyPoints")
  @Expose
  private Double zifyPoints;
  @SerializedName("numOfSeats")
  @Expose
  private Integer numOfSeats;
  @SerializedName("travelType")
  @Expose
  private String travelType;
  /**
   * The Java name departureTime is bound to the JSON key paymentTimestamp, so getDepartureTime and
   * setDepartureTime actually read and write the payment timestamp.
   */
  @SerializedName("paymentTimestamp")
  @Expose
  private String departureTime;
  /**
   * The field and its key both start with a capital T, and the incoming JSON must use that exact
   * case for Gson to fill the field.
   */
  @SerializedName("TransactionType")
  @Expose
  private String TransactionType;



  public String getTransactionId() {
    return transactionId;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

  public String getDepartureTime() {
    return departureTime;
  }

  public void setDepartureTime(String departureTime) {
    this.departureTime = departureTime;
  }

  public Double getDistance() {
    return distance;
  }

  public void setDistance(Double distance) {
    this.distance = distance;
  }

  public Double getZifyPoints() {
    return zifyPoints;
  }

  public void setZifyPoints(Double zifyPoints) {
    this.zifyPoints = zifyPoints;
  }

  public Integer getNumOfSeats() {
    return numOfSeats;
  }

  public void setNumOfSeats(Integer numOfSeats) {
    this.numOfSeats = numOfSeats;
  }

  public String getTravelType() {
    return travelType;
  }

  public void setTravelType(String travelType) {
    this.travelType = travelType;
  }

  public String getTransactionType() {
    return TransactionType;
  }

  public void setTransactionType(String transactionType) {
    TransactionType = transactionType;
  }
  /**
   * Only transactionId and departureTime decide equality. Distance, points, seats and the two type
   * fields are ignored, so entries that differ only in those fields are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TransactionHistory that = (TransactionHistory) o;

    if (!transactionId.equals(that.transactionId)) return false;
    return departureTime.equals(that.departureTime);

  }

  /**
   * Uses the same two fields as equals, so equal entries always get equal hashes. The result is 31
   * times the transactionId hash plus the departureTime hash.
   */
  @Override
  public int hashCode() {
    int result = transactionId.hashCode();
    result = 31 * result + departureTime.hashCode();
    return result;
  }
}
