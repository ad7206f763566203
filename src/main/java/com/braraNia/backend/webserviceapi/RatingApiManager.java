/*
 * Supplies a lazily built client for trip ratings. Pending ratings are fetched with form fields,
 * while driver-to-rider and rider-to-driver ratings are posted as JSON bodies built from
 * RatingBean and RatingBeanRider.
 */
package com.braraNia.backend.webserviceapi;

import com.braraNia.backend.model.PendingRating;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.requestmodel.RatingBean;
import com.braraNia.backend.requestmodel.RatingBeanRider;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RatingApiManager extends BaseHttpAPIManager {

  private RatingApi ratingApi;

  @Override protected void init() {
    createRatingApi();
  }

  /**
   * Built with createApi on the first call and cached; init() leaves it unbuilt.
   */
  public RatingApi getRatingApi() {
    if (ratingApi == null) {
      ratingApi = createApi(RatingApi.class);
    }
    return ratingApi;
  }

  public void createRatingApi() {
  }

  public interface RatingApi {

    /**
     * All three arguments are Strings, so a null one is left out of the form instead of being sent
     * empty.
     */
    @POST("user/getTripsForPendingRatings.htm")
    @FormUrlEncoded Call<PendingRating> getTripsForPendingRatings(@Field("userToken") String userToken,
        @Field("sessionId") String sessionId, @Field("isGlobal") String isGlobal);

    @POST("driver/rateRiders.htm")
    @Headers("Content-Type: application/json") Call<SuccessFailureResponse> rateRiders(
        @Body RatingBean ratingBean);

    @POST("rider/rateDriver.htm")
    @Headers("Content-Type: application/json") Call<SuccessFailureResponse> rateDriver(
        @Body RatingBeanRider rateDriverBean);
  }
}
