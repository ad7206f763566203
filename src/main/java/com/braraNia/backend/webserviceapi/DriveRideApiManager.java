/*
 * Declares the trip endpoints as Retrofit interfaces: upcoming trip, drive search, ride requests
 * and replies, route publishing, live drive and ride completion, and ride-with-me sharing. One
 * cached proxy is given out per interface. Most getters use createApi and so share the default
 * Retrofit and its base URL; guest search uses the guest Retrofit. RideWithMeApi has two proxies,
 * one per base URL. Interfaces returning Call are run by the caller, while RideWithMeApi returns
 * Observables that send their request when subscribed.
 */
package com.braraNia.backend.webserviceapi;

import com.braraNia.backend.model.CompletedDrives;
import com.braraNia.backend.model.CurrentTripNPendingRatingResponse;
import com.braraNia.backend.model.GoogleRouteModel;
import com.braraNia.backend.model.PublishDriveResponse;
import com.braraNia.backend.model.RideRequestResponse;
import com.braraNia.backend.model.SearchDriveResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.model.RideWithMeResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@SuppressWarnings("all")
public class DriveRideApiManager extends BaseHttpAPIManager {

    /**
     * Proxies cached per manager instance; each is null until the matching getter first runs.
     */
    private UpcomingTripApi upcomingTripApi;
    private SearchDriveApi searchDriveApi;
    private GuestSearchDriveApi guestSearchDriveApi;
    private PublishRouteApi publishRouteApi;
    private CurrentDriveApi currentDriveApi;
    private CurrentRideApi currentRideApi;
    private RideWithMeApi rideWithMeApi;
    private RideWithMeApi rideWithMeServiceApi;

    @Override
    protected void init() {
        initStageB();
        initStageC();
        newHttpClientBuilder();
        initStageD();
        initStageE();
    }

    /**
     * This getter and the other createApi getters share one default Retrofit, so the first of them
     * to run on this instance builds it.
     */
    public UpcomingTripApi getUpComingTripApi() {
        if (upcomingTripApi == null) {
            upcomingTripApi = createApi(UpcomingTripApi.class);
        }
        return upcomingTripApi;
    }

    public SearchDriveApi getSearchDriveApi() {
        if (searchDriveApi == null) {
            searchDriveApi = createApi(SearchDriveApi.class);
        }
        return searchDriveApi;
    }

    public PublishRouteApi getPublishRouteApi() {
        if (publishRouteApi == null) {
            publishRouteApi = createApi(PublishRouteApi.class);
        }
        return publishRouteApi;
    }

    public CurrentDriveApi getCurrentDriveApi() {
        if (currentDriveApi == null) {
            currentDriveApi = createApi(CurrentDriveApi.class);
        }
        return currentDriveApi;
    }

    public CurrentRideApi getCurrentRideApi() {
        if (currentRideApi == null) {
            currentRideApi = createApi(CurrentRideApi.class);
        }
        return currentRideApi;
    }

    /**
     * createGuestApi keeps its own Retrofit, so guest search always goes to the guest URL.
     */
    public GuestSearchDriveApi getGuestSearchDriveApi() {
        if (guestSearchDriveApi == null) {
            guestSearchDriveApi = createGuestApi(GuestSearchDriveApi.class);
        }
        return guestSearchDriveApi;
    }

    /**
     * This getter caches its own proxy, which targets the services URL. getmRideWithMeApi
     * caches a separate proxy that targets the base URL.
     */
    public RideWithMeApi getmRideWithMeServiceApi() {
        if (rideWithMeServiceApi == null) {
            rideWithMeServiceApi = createServicesApi(RideWithMeApi.class);
        }
        return rideWithMeServiceApi;
    }

    public RideWithMeApi getmRideWithMeApi() {
        if (rideWithMeApi == null) {
            rideWithMeApi = createApi(RideWithMeApi.class);
        }
        return rideWithMeApi;
    }

    private void newHttpClientBuilder() {

    }

    private void initStageD() {

    }

    private void initStageC() {
    }

    private void initStageB() {
    }

    private void initStageE() {
    }

    public interface UpcomingTripApi {
        @FormUrlEncoded
        @POST("user/getCurrentTripNPendingRating.htm")
        Call<CurrentTripNPendingRatingResponse> getUpcomingOrNextTrip(
                @FieldMap HashMap<String, String> map
        );
    }

    /**
     * Every method here form-encodes a caller-built map, so the field names and values are fixed
     * by the caller, not by this interface.
     */
    public interface SearchDriveApi {
        @Deprecated
        @FormUrlEncoded
        @POST("driver/getMatchedGlobalZifyUpcomingDrives.htm")
        Call<SearchDriveResponse> searchDrivers(
                @FieldMap HashMap<String, String> map
        );

        @FormUrlEncoded
        @POST("driver/V2/getPaginatedDrives.htm")
        Call<SearchDriveResponse> getPaginatedDrives(
                @FieldMap HashMap<String, String> map
        );


        @FormUrlEncoded
        @POST("driver/V2/searchForDrives")
        Call<SearchDriveResponse> getDrivesV2(
                @FieldMap HashMap<String, String> map
        );

        /**
         * The only map typed with Object values. Retrofit converts each value to a string before
         * form-encoding it, and throws if any key or value is null, as it does for every FieldMap
         * here.
         */
        @FormUrlEncoded
        @POST("rider/V2/requestRide")
        Call<RideRequestResponse> requestRide(
                @FieldMap HashMap<String, Object> map
        );

        @FormUrlEncoded
        @POST("driver/confirmRideRequest.htm")
        Call<SuccessFailureResponse> acceptRideRequest(
                @FieldMap HashMap<String, String> map
        );

        @FormUrlEncoded
        @POST("driver/declineRide.htm")
        Call<SuccessFailureResponse> declineRideRequest(
                @FieldMap HashMap<String, String> map
        );
    }

    public interface GuestSearchDriveApi {
        @FormUrlEncoded
        @POST("guest/searchAvailableRides.htm")
        Call<SearchDriveResponse> searchDriversGuestMode(
                @FieldMap HashMap<String, String> map
        );
    }

    /**
     * Publishing a drive, fetching candidate routes and replacing a drive all take form maps, and
     * each returns its own response type.
     */
    public interface PublishRouteApi {
        @FormUrlEncoded
        @POST("driver/V2/createManualDrive")
        Call<PublishDriveResponse> publishRoutes(
                @FieldMap HashMap<String, String> map
        );

        @FormUrlEncoded
        @POST("driver/getGlobalZifyRoutes.htm")
        Call<GoogleRouteModel> getRoutes(
                @FieldMap HashMap<String, String> map
        );

        @FormUrlEncoded
        @POST("driver/replaceglobaldrive.htm")
        Call<SuccessFailureResponse> replaceGlobalDrive(
                @FieldMap HashMap<String, String> map
        );
    }

    public interface CurrentDriveApi {
        @FormUrlEncoded
        @POST("driver/completeRealTimeGlobalDrive.htm")
        Call<CompletedDrives> completeRealTimeDrive(
                @FieldMap HashMap<String, String> map
        );
    }

    /**
     * Starting and completing a ride are separate POSTs that each return a SuccessFailureResponse.
     */
    public interface CurrentRideApi {
        @FormUrlEncoded
        @POST("rider/startRealTimeRide.htm")
        Call<SuccessFailureResponse> startRealTimeRide(
                @FieldMap HashMap<String, String> map
        );

        @FormUrlEncoded
        @POST("rider/completeRealTimeRide.htm")
        Call<SuccessFailureResponse> completeRealTimeRide(
                @FieldMap HashMap<String, String> map
        );
    }

    public interface RideWithMeApi {

        /**
         * The request goes out only when the Observable is subscribed, and again on each new
         * subscription.
         */
        @FormUrlEncoded
        @POST("driver/V2/getRideWithMeDrive")
        Observable<RideWithMeResponse> getRideWithMeInfo(
                @FieldMap HashMap<String, String> map
        );

        /**
         * A GET whose two ids go in the query string. Retrofit leaves a null Integer out of the
         * URL instead of sending an empty value.
         */
        @GET("gen/getRideWithMeLink.htm")
        Observable<GenericResponseV2> getSharableLink(@Query("driverId") Integer driverID,
                                                      @Query("driveId") Integer driveID);

    }

}
