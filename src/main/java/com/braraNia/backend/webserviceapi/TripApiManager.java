/*
 * Defines the trip endpoints to cancel rides or drives, list upcoming rides or drives, and start a
 * real-time drive. Cancellations and the drive start take caller-built field maps, while the
 * upcoming lists take token, session and two flags. All of them return Retrofit Calls from one
 * proxy that getTripsApi builds on first use.
 */
package com.braraNia.backend.webserviceapi;

import com.braraNia.backend.model.CNRideResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.TripsResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TripApiManager extends BaseHttpAPIManager {

  private TripsApi tripsApi;

  /**
   * Does not call super.init(), and the helper it calls has no body, so nothing is built until
   * getTripsApi runs.
   */
  @Override protected void init() {
    newHttpClientBuilder();
  }

  public TripsApi getTripsApi() {
    if (tripsApi == null) {
        tripsApi = createApi(TripsApi.class);

    }
    return tripsApi;
  }

  private void newHttpClientBuilder() {

  }

  public interface TripsApi {

    @POST("rider/cancelRide.htm") @FormUrlEncoded Call<SuccessFailureResponse> cancelRides(
            @FieldMap HashMap<String, String> params);

    @POST("driver/cancelDrive.htm") @FormUrlEncoded Call<SuccessFailureResponse> cancelDrives(
            @FieldMap HashMap<String, String> params);

    /**
     * Shares its four fields and its TripsResponse type with upcomingRides; only the path differs.
     */
    @POST("driver/getUpcomingDrivesJson.htm") @FormUrlEncoded Call<TripsResponse> upcomingDrives(
        @Field("userToken") String userToken, @Field("sessionId") String sessionId,
        @Field("isGlobal") String isGlobal, @Field("isGlobalPayment") String isGlobalPayment);

    @POST("rider/getUpcomingRidesJson.htm") @FormUrlEncoded Call<TripsResponse> upcomingRides(
        @Field("userToken") String userToken, @Field("sessionId") String sessionId,
        @Field("isGlobal") String isGlobal, @Field("isGlobalPayment") String isGlobalPayment);

    /**
     * Every map entry becomes a form field, and the reply is read as CNRideResponse instead of the
     * SuccessFailureResponse the cancel calls use.
     */
    @POST("driver/startRealTimeDrive.htm") @FormUrlEncoded Call<CNRideResponse> startDrive(
        @FieldMap HashMap<String, String> params);
  }
}
