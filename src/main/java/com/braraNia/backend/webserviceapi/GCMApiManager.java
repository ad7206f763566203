/*
 * Provides two Retrofit clients: one registers, updates and removes push-notification
 * registrations using form fields from a caller map; the other reverse-geocodes a coordinate
 * through the Google Geocoding API, whose base URL is passed here instead of coming from the
 * shared default.
 */
package com.braraNia.backend.webserviceapi;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.geo.GeoAddress;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class GCMApiManager extends BaseHttpAPIManager {

 GCMRegisterForPush gcmRegisterForPush;
 private GCMGeoReverseApi geoReverseApi;

 /**
  * Empty override that does not call super.init(), so neither client is built at construction and
  * both come only from their getters.
  */
 @Override protected void init() {
 }

 /**
  * There is no cache check, so every call builds a new proxy with createServicesApi and overwrites
  * gcmRegisterForPush.
  */
 public GCMRegisterForPush getGcmApi() {

  gcmRegisterForPush = createServicesApi(GCMRegisterForPush.class);
  return gcmRegisterForPush;
 }

 public interface GCMRegisterForPush {

  @FormUrlEncoded @POST("push/enablePushNotification.htm")
  Call<SuccessFailureResponse> enablePushNotificationWithUserId(
          @FieldMap HashMap<String, String> params);

  @FormUrlEncoded @POST("push/updatePushInfoWithUserId.htm")
  Call<SuccessFailureResponse> updatePushInfoWithUserId(
          @FieldMap HashMap<String, String> params);

  @FormUrlEncoded @POST("zifyPush/registerForPushNotification.htm")
  Call<SuccessFailureResponse> registerForPushNotification(@FieldMap HashMap<String, String> params);

  @FormUrlEncoded @POST("zifyPush/pushDeregistration.htm")
  Call<SuccessFailureResponse> deRegisterForPushNotification(@FieldMap HashMap<String, String> params);

 }

 public GCMGeoReverseApi getGeoReverseApi() {
  if (geoReverseApi == null) {
   geoReverseApi = createCustomApi(GCMGeoReverseApi.class,"https://maps.googleapis.com/maps/api/geocode/");
  }
  return geoReverseApi;
 }
 public interface GCMGeoReverseApi {
  /**
   * The relative path json is appended to the base URL because that URL ends in a slash; latLng
   * travels as one string such as 48.8584,2.2945, and a null key or language is left out of the
   * query.
   */
  @GET("json") Call<GeoAddress> getAddressFromLatLng(
          @Query("latlng") String latLng, @Query("key") String key,
          @Query("language") String language);
 }
}
