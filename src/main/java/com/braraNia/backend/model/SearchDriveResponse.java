/*
 * Holds one page of drive search results from the backend, together with paging counts and a
 * search time window. Gson fills it from JSON, and the Parcelable methods let it pass between
 * Android components. The Parcel constructor and writeToParcel must keep the same field order,
 * starting with the drive list.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Search drive API response.
 */

public class SearchDriveResponse extends BaseResponse implements Parcelable {

  /**
   * Stays null until Gson or setDrives fills it, so getDrives on a newly constructed object
   * returns null.
   */
  @SerializedName("drives")
  @Expose
  private List<Drive> drives = null;
  @SerializedName("lastDepartureTime")
  @Expose
  private String lastDepartureTime;
  @SerializedName("totalResultSet")
  @Expose
  private int totalResultSet;
  /**
   * totalResultSet, numOfMatches and offset are stored as given. Nothing here checks that they
   * agree with the size of drives.
   */
  @SerializedName("numOfMatches")
  @Expose
  private int numOfMatches;
  @SerializedName("offset")
  @Expose
  private int offset;
  @SerializedName("searchWindowStart")
  @Expose
  private String searchWindowStart;
  @SerializedName("searchWindowEnd")
  @Expose
  private String searchWindowEnd;


  public SearchDriveResponse() {
  }

  /**
   * Creates an empty list before calling readList, because readList adds into an existing list
   * rather than making a new one. As a result, an unparcelled response always has a non-null
   * drives list, which may be empty.
   */
  protected SearchDriveResponse(Parcel in) {
    drives = new ArrayList<>();
    // The Drive class loader lets the parcel rebuild each Drive element of the list.
    in.readList(drives, Drive.class.getClassLoader());
    this.lastDepartureTime = in.readString();
    this.totalResultSet = in.readInt();
    this.numOfMatches = in.readInt();
    this.offset = in.readInt();
    this.searchWindowStart = in.readString();
    this.searchWindowEnd = in.readString();
  }


  public List<Drive> getDrives() {
    return drives;
  }

  public void setDrives(List<Drive> drives) {
    this.drives = drives;
  }

  public String getLastDepartureTime() {
    return lastDepartureTime;
  }

  public void setLastDepartureTime(String lastDepartureTime) {
    this.lastDepartureTime = lastDepartureTime;
  }

  public int getTotalResultSet() {
    return totalResultSet;
  }

  public void setTotalResultSet(int totalResultSet) {
    this.totalResultSet = totalResultSet;
  }

  public int getNumOfMatches() {
    return numOfMatches;
  }

  public void setNumOfMatches(int numOfMatches) {
    this.numOfMatches = numOfMatches;
  }

  public int getOffset() {
    return offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public String getSearchWindowStart() {
    return searchWindowStart;
  }

  public void setSearchWindowStart(String searchWindowStart) {
    this.searchWindowStart = searchWindowStart;
  }

  public String getSearchWindowEnd() {
    return searchWindowEnd;
  }

  public void setSearchWindowEnd(String searchWindowEnd) {
    this.searchWindowEnd = searchWindowEnd;
  }

  @Override public String toString() {
    return "SearchDriveResponse{" +
        "drives=" + drives +
        ", lastDepartureTime=" + lastDepartureTime +
        ", totalResultSet=" + totalResultSet +
        ", numOfMatches=" + numOfMatches +
        ", offset=" + offset +
        ", searchWindowStart='" + searchWindowStart + '\'' +
        ", searchWindowEnd='" + searchWindowEnd + '\'' +
        '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes in the order the constructor reads: the list first, then one string, three ints and two
   * strings.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(this.drives);
    dest.writeString(this.lastDepartureTime);
    dest.writeInt(this.totalResultSet);
    dest.writeInt(this.numOfMatches);
    dest.writeInt(this.offset);
    dest.writeString(this.searchWindowStart);
    dest.writeString(this.searchWindowEnd);
  }

  /**
   * Android looks for this field by the exact name CREATOR to rebuild the response from a parcel.
   */
  public static final Parcelable.Creator<SearchDriveResponse> CREATOR =
      new Parcelable.Creator<SearchDriveResponse>() {
        @Override public SearchDriveResponse createFromParcel(Parcel source) {
          return new SearchDriveResponse(source);
        }

        @Override public SearchDriveResponse[] newArray(int size) {
          return new SearchDriveResponse[size];
        }
      };
}
