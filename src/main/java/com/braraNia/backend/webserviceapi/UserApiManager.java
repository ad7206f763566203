/*
 * Gathers the user-facing endpoints into five Retrofit interfaces covering ride matching and geo,
 * file uploads, authentication and sign-up, profile and preferences, and mobile verification, all
 * reached through one shared UserApiManager. Each getter builds its proxy with createApi on the
 * first call and caches it, so all callers of getInstance share the same proxies. Requests use
 * three encodings: form fields, JSON bodies with an explicit content type, and multipart uploads
 * that pair one file part with a map of text parts.
 */
package com.braraNia.backend.webserviceapi;

import com.braraNia.backend.model.DriveRequest;
import com.braraNia.backend.model.PublishDriveResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.TravelPreferencesUpdate;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserPreferencesBO;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.model.ridematch.GetNearestGeoPointResponse;
import com.braraNia.phase1.model.ridematch.GetPolylineResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public class UserApiManager extends BaseHttpAPIManager {

  /**
   * Created when the class loads; because the constructor is private, getInstance is the only way
   * to reach it.
   */
  private static final UserApiManager instance = new UserApiManager();
  private RideMatchingAPI rideMatchingApi;
  private UserAuthApi userAuthApi;
  private UserProfileApi userProfileApi;
  private UserVerificationApi userVerificationApi;
  private UploadIdCardApi uploadIdCardApi;

  private UserApiManager() {
  }

  /**
   * Marked deprecated; it calls three private helpers that have no body and does not call
   * super.init(), so no proxy is created here.
   */
  @Deprecated @Override protected void init() {
    newHttpClientBuilder();
    initProfile();
    initVerification();
  }


  /**
   * The five getters share one pattern: if the field is null, create the proxy with createApi and
   * store it, then return the stored proxy.
   */
  public UploadIdCardApi getUploadIdCardApi() {
    if (uploadIdCardApi == null) {
      uploadIdCardApi = createApi(UploadIdCardApi.class);
    }
    return uploadIdCardApi;
  }
  
  public UserAuthApi getUserAuthApi() {
    if (userAuthApi == null) {
      userAuthApi = createApi(UserAuthApi.class);
    }
    return userAuthApi;
  }

  public UserProfileApi getUserProfileApi() {
    if (userProfileApi == null) {
      userProfileApi = createApi(UserProfileApi.class);
    }
    return userProfileApi;
  }

  public UserVerificationApi getUserVerificationApi() {
    if (userVerificationApi == null) {
      userVerificationApi = createApi(UserVerificationApi.class);
    }
    return userVerificationApi;
  }

  public RideMatchingAPI getRideMatchingAPI() {
    if (rideMatchingApi == null) {
      rideMatchingApi = createApi(RideMatchingAPI.class);
    }
    return rideMatchingApi;
  }

  public static UserApiManager getInstance() {
    return instance;
  }

  private void newHttpClientBuilder() {

  }

  private void initProfile() {

  }

  private void initVerification() {

  }

  public interface RideMatchingAPI {

    /**
     * A GET with all six values in the query string: the doubles go in decimal form, limit and
     * maxDistance are always sent (0 included), and a null city or countryCode is omitted.
     */
    @GET("user/geo/getNearestAvailablePoints")
    Observable<GetNearestGeoPointResponse> getNearestAvailablePoints(@Query("city") String city,
        @Query("countryCode") String countryCode, @Query("lat") double lat,
        @Query("lng") double lng, @Query("limit") int limit,
        @Query("maxDistance") int maxDistance);

    /**
     * A form POST in which the polyline is one string field, sent with the distance and its unit
     * as separate fields; the reply reaches subscribers of the Observable.
     */
    @POST("user/geo/polyline")
    @FormUrlEncoded Observable<GetPolylineResponse> getPolyline(@Field("countryCode") String countryCode,
        @Field("distance") double distance, @Field("distanceUnit") String distanceUnit,
        @Field("polyline") String polyline);

    /**
     * Serializes travelPreference into a JSON body; this method is separate from
     * saveUserPreference in UserProfileApi, which uses a different path and body type.
     */
    @POST("user/geo/saveTravelPreference")
    @Headers("Content-Type: application/json") Call<UserResponse> saveUserPreference(
        @Body TravelPreferencesUpdate travelPreference);

    /**
     * Publishes a drive by sending the whole DriveRequest as JSON to a versioned driver path.
     */
    @POST("driver/V3/drive")
    @Headers("Content-Type: application/json") Call<PublishDriveResponse> publishRoutes(
        @Body DriveRequest driveRequest);
  }

  public interface UploadIdCardApi {
    /**
     * In each upload the file part has no name in its annotation, so its form name and filename
     * must already be set inside the MultipartBody.Part, while each key of paramsMap becomes the
     * name of a text part.
     */
    @Multipart @POST("upload/idcard") Call<GenericResponseV2> uploadIdCard(@Part MultipartBody.Part file,
        @PartMap HashMap<String, RequestBody> paramsMap);

    /**
     * Has the same request shape as uploadIdCard but returns an Observable, so the upload starts
     * on subscription rather than on execute or enqueue.
     */
    @Multipart @POST("upload/profile") Observable<GenericResponseV2> uploadProfilePicture(@Part MultipartBody.Part file,
        @PartMap HashMap<String, RequestBody> paramsMap);

    @Multipart @POST("upload/vehicle") Call<GenericResponseV2> uploadVehicleImage(@Part MultipartBody.Part file,
        @PartMap HashMap<String, RequestBody> paramsMap);
  }

  public interface UserAuthApi {

      /**
       * Credentials go as the plain form fields userEmail and userPswd in the POST body.
       */
      @POST("user/login.htm")
      @FormUrlEncoded Call<UserResponse> loginWithEmail(@Field("userEmail") String user,
                                                        @Field("userPswd") String pass);

    @POST("user/logout.htm") @FormUrlEncoded Call<SuccessFailureResponse> logoutUser(
        @Field("userToken") String token, @Field("isGlobal") String isGlobal);

    /**
     * Every map entry becomes a form field; Retrofit rejects a null key or value in a FieldMap, so
     * callers must leave absent entries out of the map.
     */
    @POST("user/autoLogin.htm") @FormUrlEncoded Call<UserResponse> autoLogin(
        @FieldMap HashMap<String, String> userparams);

    @POST("user/getForgotPswdOTP.htm") @FormUrlEncoded Call<SuccessFailureResponse> getForgotPassOTP(
        @FieldMap HashMap<String, String> params);

    @POST("user/saveForgotPswd.htm") @FormUrlEncoded Call<SuccessFailureResponse> setNewPassword(
        @Field("otp") String otp, @Field("userEmail") String email,
        @Field("newPswd") String pass);

    @POST("user/V2/checkfacebookuser") @FormUrlEncoded Call<UserResponse> checkFacebookUser(
        @FieldMap HashMap<String, String> userparams);

    @POST("user/fbLoginWithoutRegister.htm") @FormUrlEncoded Call<UserResponse> checkIfUserExists(
        @FieldMap HashMap<String, String> params);

      /**
       * The country field is sent here as lowercase countrycode but as countryCode in
       * userSignUpFB, so each endpoint receives exactly its own key. The last argument is a boxed
       * Integer, so null leaves the field out, while 0 or 1 is sent.
       */
      @POST("user/V2/signupwithemail")
      @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
      Observable<UserResponse>  userSignUp(@Field("userEmail") String user,
                                           @Field("userPswd") String pass,
                                           @Field("fname") String firstName,
                                           @Field("lname") String lastName,
                                           @Field("isdCode") String isdCode,
                                           @Field("mobile") String phone,
                                           @Field("countrycode") String countryCode,
                                           @Field("gender") String gender,
                                           @Field("promoCode") String promoCode,
                                           @Field("verifiedByTrueCaller") Integer verifiedByTrueCaller);

      @POST("user/V2/signupwithfacebook")
      @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
      Observable<UserResponse> userSignUpFB(@Field("userEmail") String user,
                                            @Field("userPswd") String pass,
                                            @Field("fname") String firstName,
                                            @Field("lname") String lastName,
                                            @Field("isdCode") String isdCode,
                                            @Field("mobile") String phone,
                                            @Field("countryCode") String countryCode,
                                            @Field("fbProfileId") String fbId,
                                            @Field("promoCode") String promoCode);

      /**
       * A multipart registration: the file part carries its own name and filename, and partMap
       * supplies the other fields as RequestBody parts.
       */
      @Multipart @POST("user/registerWithMultipart.htm")
      Call<UserResponse> signUp(@Part MultipartBody.Part file, @PartMap HashMap<String, RequestBody> partMap);
  }

  public interface UserProfileApi {

    @Multipart @POST("user/updateUserProfileWithMultipart.htm")
    Call<UserResponse> updateProfile(@Part MultipartBody.Part file, @PartMap HashMap<String, RequestBody> paramsMap);

    @POST("user/updateVehicleDetailWithMultipart.htm")
    @Multipart
    Call<UserResponse> updateVehicleDetails(@Part MultipartBody.Part file,
            @PartMap HashMap<String, RequestBody> partMap);

    /**
     * Sends the whole User object as JSON, unlike the multipart updateProfile above, so no file is
     * uploaded here.
     */
    @POST("user/V2/updateprofile")
    @Headers("Content-Type: application/json") Call<UserResponse> updateProfileLatest(@Body User userData);

    /**
     * updateUserPreferences and saveUserPreference both post a UserPreferencesBO as JSON to
     * different paths, and both read the reply as UserResponse.
     */
    @POST("user/updateUserPrefs.htm")
    @Headers("Content-Type: application/json") Call<UserResponse> updateUserPreferences(
        @Body UserPreferencesBO userPreferencesBO);

    @POST("user/saveUserPrefs.htm")
    @Headers("Content-Type: application/json") Call<UserResponse> saveUserPreference(@Body UserPreferencesBO userPreferencesBO);
  }

  public interface UserVerificationApi {

    /**
     * The three values go as form fields, and a null String is dropped rather than sent empty.
     */
    @FormUrlEncoded @POST("user/getVerifyMobileOTP.htm") Call<SuccessFailureResponse> requestOTP(@Field("userToken") String userToken,
                                                                                                 @Field("isGlobal") String isGlobal,
                                                                                                 @Field("isGlobalPayment") String isGlobalPayment);

      @FormUrlEncoded @POST("user/verifyMobile.htm")
      Call<SuccessFailureResponse> validateOTP(@Field("userToken") String userToken, @Field("otp") String otp,
                                               @Field("isGlobal") String isGlobal, @Field("isGlobalPayment") String isGlobalPayment,
                                               @Field("sessionId") String sessionId);
  }
}
