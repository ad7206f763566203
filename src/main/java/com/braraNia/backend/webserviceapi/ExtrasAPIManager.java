/*
 * Gives callers a lazily built client for two form-encoded POST endpoints: one returns coin
 * details as an RxJava Observable, and the other submits a redemption and yields a Single
 * success-or-failure result.
 */
package com.braraNia.backend.webserviceapi;

import com.braraNia.backend.model.LrDetailsResponse;
import com.braraNia.backend.model.SuccessFailureResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ExtrasAPIManager extends BaseHttpAPIManager {

 private LrApi lrApi;

 /**
  * Built with createApi on the first call and stored in lrApi, so every later call returns the
  * same proxy.
  */
 public LrApi getLrApi() {
  if (lrApi == null) {
   lrApi = createApi(LrApi.class);
  }
  return lrApi;
 }

 public interface LrApi {
  @POST("extras/getZifyCoinsDetails") @FormUrlEncoded Observable<LrDetailsResponse> getZifyCoinsDetails(
          @Field("userToken") String userToken, @Field("isGlobal") int isGlobal);

  /**
   * The primitive amount and bankDetailId are always sent, 0 included, while a null String
   * argument leaves that field out of the form.
   */
  @POST("extras/redeemZifyCoins.htm")
  @FormUrlEncoded Single<SuccessFailureResponse> redeemZifyCoins(
          @Field("userToken") String userToken, @Field("type") String type,
          @Field("amount") int amount, @Field("mobile") String mobile,
          @Field("address") String address, @Field("bankDetailId") int bankDetailId);
 }
}
