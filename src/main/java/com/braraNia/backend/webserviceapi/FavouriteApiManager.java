/*
 * Exposes two form-encoded POST calls, one fetching favourite drives and one subscribing to a
 * favourite driver. Each sends a caller-built map of fields and returns a Retrofit Call that the
 * caller must execute or enqueue.
 */
package com.braraNia.backend.webserviceapi;

import com.braraNia.backend.model.FavouritesResponse;
import com.braraNia.backend.model.SuccessFailureResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class FavouriteApiManager extends BaseHttpAPIManager {

 private FavouriteApi favouriteApi;

 @Override protected void init() {
  super.init();
  createFavouriteApiManager();
 }

 /**
  * Created with createApi on first use and then reused; init() does not build it.
  */
 public FavouriteApi getFavouriteApiManager() {
  if (favouriteApi == null) {
   favouriteApi = createApi(FavouriteApi.class);
  }
  return favouriteApi;
 }

 public void createFavouriteApiManager() {
 }

 public interface FavouriteApi {
  @POST("driver/getFavDrives.htm") @FormUrlEncoded Call<FavouritesResponse> getFavDrives(
          @FieldMap HashMap<String, String> params);
  @POST("user/subscribeFavDriver.htm") @FormUrlEncoded Call<SuccessFailureResponse> subscribeFavDriver(
          @FieldMap HashMap<String, String> params);
 }
}
