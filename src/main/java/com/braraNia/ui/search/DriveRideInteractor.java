/*
 * Sends the app's driver searches, ride requests, route publishing and live-trip start and end
 * calls to the backend through Retrofit, and reports each answer back through a Request callback.
 * Most public methods read the cached logged-in user, turn the form or model into a map of request
 * fields, and enqueue a call on an interface from one of the two API managers, paired with a
 * matching handler. Each handler stores the parsed body with setData and then calls onSuccess, or
 * passes an HTTP or server error to onFailure with the message first and the code second. Enqueued
 * calls run asynchronously, so every method returns before its answer arrives.
 */
package com.braraNia.ui.search;

import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.braraNia.backend.model.CompletedDrives;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.Drive;
import com.braraNia.backend.model.DriveRequest;
import com.braraNia.backend.model.GoogleRouteModel;
import com.braraNia.backend.model.PublishDriveResponse;
import com.braraNia.backend.model.RideRequestResponse;
import com.braraNia.backend.model.SearchDriveResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.DriveRideApiManager;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.bean.DriverSearchForm;
import com.braraNia.bean.GoogleRoute;
import com.braraNia.bean.RouteSearchForm;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.AbsResponseHandler_NewAPI;
import com.braraNia.ui.common.AbsV2ResponseHandler;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.ZifyConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class DriveRideInteractor implements IDriveRideInteractor {

    private static final String logTag = DriveRideInteractor.class.getSimpleName();

    /**
     * Package-level accessor so the inner search handlers can log HTTP errors under this class's
     * simple name.
     */
    static String getLogTag() {
        return logTag;
    }

    /**
     * Static, so all instances share it, and each constructor call replaces it with a new
     * DriveRideApiManager; it serves the search, guest-search, publish-route, current-drive and
     * current-ride APIs.
     */
    private static DriveRideApiManager apiManager;

    /**
     * Also static and shared; taken from UserApiManager.getInstance() and used only by the
     * DriveRequest overload of publishRoute.
     */
    private static UserApiManager userApiManager;

    public DriveRideInteractor() {
        apiManager = new DriveRideApiManager();
        userApiManager = UserApiManager.getInstance();
    }

    /**
     * Logged-in driver search: it needs a cached user, whose token and global flags are added to
     * the form fields; coordinates become text by concatenation, so a srcLat of 12.97 is sent as
     * "12.97".
     */
    @Override
    public void searchCarOwners(@NonNull DriverSearchForm driverSearchForm,
            Request<SearchDriveResponse> request) {

        Call<SearchDriveResponse> searchCall = null;

        User loggedInUser = ZifyApplication.getInstance().getUserFromCache();

        HashMap<String, String> dataPart = new HashMap<>();

        dataPart.put("userToken", loggedInUser.getUserToken());
        dataPart.put("numOfSeats", Integer.toString(driverSearchForm.getNumOfSeats()));
        dataPart.put("departureTime", driverSearchForm.getDepartureTime());
        dataPart.put("srcLat", "" + driverSearchForm.getSrcLat());
        dataPart.put("srcLong", "" + driverSearchForm.getSrcLong());
        dataPart.put("destLat", "" + driverSearchForm.getDestLat());
        dataPart.put("destLong", "" + driverSearchForm.getDestLong());
        dataPart.put("srcCity", driverSearchForm.getCity());
        dataPart.put("destCity", driverSearchForm.getDestCity());
        // Booleans go out as "1" or "0"; a user with isGlobal true sends isGlobal=1.
        dataPart.put("isGlobal", String.valueOf(loggedInUser.isGlobal() ? 1 : 0));
        dataPart.put("isGlobalPayment", String.valueOf(loggedInUser.isGlobalPayment() ? 1 : 0));
        // Null addresses and times are sent as empty strings rather than left out of the map; the
        // city fields have no such guard.
        dataPart.put("srcAddress", driverSearchForm.getSrcAddress() == null ? ""
                : driverSearchForm.getSrcAddress());
        dataPart.put("destAddress", driverSearchForm.getDestAddress() == null ? ""
                : driverSearchForm.getDestAddress());
        dataPart.put("startTime",
                driverSearchForm.getStartTime() == null ? "" : driverSearchForm.getStartTime());
        dataPart.put("endTime",
                driverSearchForm.getEndTime() == null ? "" : driverSearchForm.getEndTime());

        // The offset picks the endpoint: 0 or below asks getDrivesV2 for the first page with no
        // offset field, while an offset of 20 is sent as "20" to getPaginatedDrives.
        if(driverSearchForm.getOffset() <= 0)
            searchCall = apiManager.getSearchDriveApi().getDrivesV2(dataPart);
        else {
            dataPart.put("offset", driverSearchForm.getOffset()+"");
            searchCall = apiManager.getSearchDriveApi().getPaginatedDrives(dataPart);
        }

        // Both endpoints answer with a SearchDriveResponse, so one SearchHandler serves either
        // page.
        searchCall.enqueue(new SearchHandler(request));
    }

    /**
     * Guest search reads no cached user and sends no token; merchantId, channelId and isGlobal
     * come from the form as given, and the call goes to the guest search API.
     */
    @Override public void searchCarOwnersGuest(DriverSearchForm driverSearchForm,
            Request<List<Drive>> request) {

        Call<SearchDriveResponse> guestSearchCall;

        HashMap<String, String> dataPart = new HashMap<>();

        dataPart.put("numOfSeats", Integer.toString(driverSearchForm.getNumOfSeats()));
        dataPart.put("departureTime", driverSearchForm.getDepartureTime());
        dataPart.put("srcLat", "" + driverSearchForm.getSrcLat());
        dataPart.put("srcLong", "" + driverSearchForm.getSrcLong());
        dataPart.put("destLat", "" + driverSearchForm.getDestLat());
        dataPart.put("destLong", "" + driverSearchForm.getDestLong());
        dataPart.put("merchantId", driverSearchForm.getMerchantId());
        dataPart.put("channelId", driverSearchForm.getChannelId());
        dataPart.put("isGlobal", driverSearchForm.getIsGlobal());

        guestSearchCall = apiManager.getGuestSearchDriveApi().searchDriversGuestMode(dataPart);
        // SearchGuestHandler hands back only the drive list, not the whole response.
        guestSearchCall.enqueue(new SearchGuestHandler(request));
    }

    /**
     * Asks to join a found drive, sending the drive's ids and price plus both its near and actual
     * source and destination coordinates as held on the Drive.
     */
    @Override public void requestRide(Drive drive, Request<RideRequestResponse> request) {
        User loggedInUser = ZifyApplication.getInstance().getUserFromCache();
        String userToken = loggedInUser.getUserToken();
        String numSeats = "1"; // a ride request is always for a single seat
        String countryCode = loggedInUser.getCountry();

        // Values are Objects because the coordinate getters' results go in unconverted, while the
        // ids and the price are turned into text first.
        HashMap<String, Object> paramModel = new HashMap<>();
        paramModel.put("userToken", userToken);
        paramModel.put("routeId", drive.getRouteId());
        paramModel.put("driveId", Integer.toString(drive.getDriveId()));
        paramModel.put("driverId", Integer.toString(drive.getDriverId()));
        paramModel.put("numOfSeats", numSeats);
        paramModel.put("countryCode", countryCode);
        // The drive's server ISO time is converted to local ISO form before it is sent.
        paramModel.put("departureTime",
                DateTimeUtils.convertISOServerToISOLocal(drive.getDepartureTime()));
        // Float.toString keeps the decimal part, so an amount of 150f is sent as "150.0".
        paramModel.put("costToRider", Float.toString(drive.getAmountPerSeat()));
        paramModel.put("srcNearLat", drive.getSrcNearLat());
        paramModel.put("srcNearLng", drive.getSrcNearLong());
        paramModel.put("destNearLat", drive.getDestNearLat());
        paramModel.put("destNearLng", drive.getDestNearLong());
        paramModel.put("srcActualLat", drive.getSrcActualLat());
        paramModel.put("srcActualLng", drive.getSrcActualLng());
        paramModel.put("destActualLat", drive.getDestActualLat());
        paramModel.put("destActualLng", drive.getDestActualLng());

        Call<RideRequestResponse> rideRequestCall =
                apiManager.getSearchDriveApi().requestRide(paramModel);
        rideRequestCall.enqueue(new RideRequestHandler(request));
    }

    /**
     * Handler for both logged-in search endpoints, built on the V2 base handler, whose server
     * errors also carry a list of messages.
     */
    class SearchHandler extends AbsV2ResponseHandler<SearchDriveResponse> {

        private final Request<SearchDriveResponse> request;

        public SearchHandler(Request<SearchDriveResponse> request) {
            this.request = request;
        }

        @Override public void onResponseSuccess(SearchDriveResponse model) {
            deliverSearch(model);
        }

        @Override public void onHttpError(String error, int code) {
            LogUtils.LOGE(getLogTag(), "Search failed with message=" + error);
            request.onFailure(error, code);
        }

        /**
         * The errors list is dropped; only the message and the status code reach the caller.
         */
        @Override
        public void onServerResponseError(int statusCode, String errorMessage,
                List<String> errors) {
            // The base handler passes the code first, but Request.onFailure takes the message
            // first, so the arguments are swapped; every handler below does the same.
            request.onFailure(errorMessage, statusCode);
        }

        /**
         * The data is set before onSuccess so that the caller's success callback can already read
         * it; all handlers here keep this order.
         */
        public void deliverSearch(SearchDriveResponse searchDriveResponse) {
            request.setData(searchDriveResponse);
            request.onSuccess();
        }
    }

    /**
     * Adapts the guest search's SearchDriveResponse to the List<Drive> that its Request expects.
     */
    class SearchGuestHandler extends AbsResponseHandler<SearchDriveResponse> {
        private final Request<List<Drive>> request;

        public SearchGuestHandler(Request<List<Drive>> request) {
            this.request = request;
        }

        @Override public void onResponseSuccess(SearchDriveResponse model) {
            deliverGuestSearch(model);
        }

        @Override public void onServerResponseError(int statusCode, String errorMessage) {
            request.onFailure(errorMessage, statusCode);
        }

        @Override public void onHttpError(String error, int code) {
            LogUtils.LOGE(getLogTag(), "Search failed with message=" + error);
            request.onFailure(error, code);
        }

        /**
         * Unwraps getDrives(); whatever that returns, null included, becomes the request's data.
         */
        public void deliverGuestSearch(SearchDriveResponse searchDriveResponse) {
            request.setData(searchDriveResponse.getDrives());
            request.onSuccess();
        }
    }

    /**
     * Relays the ride-request answer through the NewAPI base handler; on success the caller gets
     * the full response.
     */
    class RideRequestHandler extends AbsResponseHandler_NewAPI<RideRequestResponse> {
        private final Request<RideRequestResponse> request;

        public RideRequestHandler(Request<RideRequestResponse> request) {
            this.request = request;
        }

        @Override public void onResponseSuccess(RideRequestResponse model) {
            deliverRideRequest(model);
        }

        @Override public void onHttpError(String error, int code) {
            request.onFailure(error, code);
        }

        @Override public void onServerResponseError(int statusCode, String errorMessage) {
            request.onFailure(errorMessage, statusCode);
        }

        public void deliverRideRequest(RideRequestResponse response) {
            request.setData(response);
            request.onSuccess();
        }
    }

    /**
     * Fetches candidate routes between the form's two points from the publish-route API, tagged
     * with the user's token, the default session id and the global flags.
     */
    @Override
    public void getAllRoutes(RouteSearchForm searchForm, Request<GoogleRouteModel> request) {

        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        // The session id is the fixed default constant here, as in every other method below that
        // sends one.
        String sessionId = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);
        CountryCodes countryCodes = ZifyApplication.getInstance().getGlobalizationPropFromCache();

        HashMap<String, String> paramsModel = new HashMap<>();
        paramsModel.put("userToken", userToken);
        paramsModel.put("sessionId", sessionId);
        paramsModel.put("srcLat", Double.toString(searchForm.getSrcLat()));
        paramsModel.put("srcLong", Double.toString(searchForm.getSrcLong()));
        paramsModel.put("destLat", Double.toString(searchForm.getDestLat()));
        paramsModel.put("destLong", Double.toString(searchForm.getDestLong()));
        paramsModel.put("srcAdd", searchForm.getSrcAdd());
        paramsModel.put("destAdd", searchForm.getDestAdd());
        paramsModel.put("srcCity", searchForm.getSrcCity());
        paramsModel.put("destCity", searchForm.getDestCity());
        paramsModel.put("srcCountry", searchForm.getSrcCountry());
        paramsModel.put("destCountry", searchForm.getDestCountry());
        // Falls back to the USER_LOCAL constant when no globalization properties are cached, so
        // this call does not depend on them being loaded.
        paramsModel.put("localeStr",
                countryCodes == null ? ZifyConstants.USER_LOCAL : countryCodes.getLocale());
        paramsModel.put("isGlobal",
                String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0));
        paramsModel.put("isGlobalPayment", String.valueOf(
                ZifyApplication.getInstance().getUserFromCache().isGlobalPayment() ? 1 : 0));

        Call<GoogleRouteModel> getRoutes =
                apiManager.getPublishRouteApi().getRoutes(paramsModel);
        getRoutes.enqueue(new RoutesHandler(request));
    }

    /**
     * Delivers the GoogleRouteModel unchanged; HTTP and server errors both end in onFailure.
     */
    class RoutesHandler extends AbsResponseHandler<GoogleRouteModel>{

        private final Request<GoogleRouteModel> request;

        public RoutesHandler(Request<GoogleRouteModel> request) {
            this.request = request;
        }

        @Override public void onResponseSuccess(GoogleRouteModel model) {
            deliverRoutes(model);
        }

        @Override public void onServerResponseError(int statusCode, String errorMessage) {
            request.onFailure(errorMessage, statusCode);
        }

        @Override public void onHttpError(String error, int code) {
            request.onFailure(error, code);
        }

        public void deliverRoutes(GoogleRouteModel model) {
            request.setData(model);
            request.onSuccess();
        }
    }

    /**
     * Form-based publish: sends one chosen route by its id, with the form's seat count and
     * departure time and the user's country code.
     */
    @Override
    public void publishRoute(RouteSearchForm routeSearchForm, GoogleRoute route,
            Request<SuccessFailureResponse> request) {
        User loggedInUser = ZifyApplication.getInstance().getUserFromCache();
        String userToken = loggedInUser.getUserToken();
        String routeId = route.getRouteId();
        String numOfSeats = Integer.toString(routeSearchForm.getNumOfSeats());
        String departureTime = routeSearchForm.getDepartureTime();
        String countryCode = loggedInUser.getCountry();

        HashMap<String, String> paramsModel = new HashMap<>();
        paramsModel.put("userToken", userToken);
        paramsModel.put("routeId", routeId);
        paramsModel.put("numOfSeats", numOfSeats);
        paramsModel.put("departureTime", departureTime);
        paramsModel.put("countryCode", countryCode);

        // The call is typed as PublishDriveResponse, which the handler's type bound shows is a
        // SuccessFailureResponse, so the caller's Request<SuccessFailureResponse> can take it.
        Call<PublishDriveResponse> publishRoute =
                apiManager.getPublishRouteApi().publishRoutes(paramsModel);
        publishRoute.enqueue(new PublishRouteHandler<>(request));
    }

    /**
     * Request-based publish: sends the prepared DriveRequest as it is through the ride-matching
     * API of the user API manager, with no cached-user read here.
     */
    @Override public void publishRoute(DriveRequest driveRequest,
            Request<SuccessFailureResponse> request) {
        Call<PublishDriveResponse> call =
                userApiManager.getRideMatchingAPI().publishRoutes(driveRequest);

        call.enqueue(new PublishRouteHandler<>(request));
    }

    /**
     * Generic, so both publish calls, typed to PublishDriveResponse, can share one handler while
     * the caller still sees a SuccessFailureResponse.
     */
    static class PublishRouteHandler<T extends SuccessFailureResponse> extends AbsResponseHandler_NewAPI<T> {
        private final Request<SuccessFailureResponse> request;

        public PublishRouteHandler(Request<SuccessFailureResponse> request) {
            this.request = request;
        }

        @Override public void onResponseSuccess(T model) {
            deliverPublishResult(model);
        }

        /**
         * The answer is kept on the request first, so a failure (such as -70, a duplicate drive)
         * can still read it.
         */
        @Override public void onResponse(Call<T> call, retrofit2.Response<T> response) {
            // The body is null when Retrofit has none to give, as on an error status, and the
            // request is handed that null.
            request.setData(response.body());
            super.onResponse(call, response);
        }

        @Override public void onHttpError(String error,int code) {
            request.onFailure(error, code);
        }

        @Override public void onServerResponseError(int statusCode, String errorMessage) {
            request.onFailure(errorMessage, statusCode);
        }

        public void deliverPublishResult(SuccessFailureResponse response) {
            request.setData(response);
            request.onSuccess();
        }
    }

    /**
     * Resends the duplicate drive carried in an earlier publish response, reusing its seat count,
     * departure time and route id; getDupDrive() must not be null.
     */
    @Override
    public void replaceGlobalDrive(PublishDriveResponse publishDriveResponse,
            Request<SuccessFailureResponse> request) {
        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        String sessionID = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);
        CountryCodes countryCodes = ZifyApplication.getInstance().getGlobalizationPropFromCache();

        HashMap<String, String> paramsModel = new HashMap<>();
        paramsModel.put("userToken", userToken);
        paramsModel.put("sessionId", sessionID);
        paramsModel.put("numOfSeats",
                Integer.toString(publishDriveResponse.getDupDrive().getNumOfSeats()));
        paramsModel.put("departureTime", publishDriveResponse.getDupDrive().getDepartureTime());
        paramsModel.put("routeId", publishDriveResponse.getDupDrive().getRouteId());
        // Unlike getAllRoutes there is no fallback locale here, so the globalization properties
        // must already be cached.
        paramsModel.put("localeStr", countryCodes.getLocale());
        paramsModel.put("isGlobal",
                String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0));
        paramsModel.put("isGlobalPayment", String.valueOf(
                ZifyApplication.getInstance().getUserFromCache().isGlobalPayment() ? 1 : 0));

        Call<SuccessFailureResponse> replaceDrive =
                apiManager.getPublishRouteApi().replaceGlobalDrive(paramsModel);
        // SuccessFailureHandler passes the plain success or failure result back to the caller.
        replaceDrive.enqueue(new SuccessFailureHandler(request));
    }

    /**
     * Ends a driver's live drive at the given point and reports the CompletedDrives data the
     * current-drive API returns.
     */
    @Override
    public void completeRealTimeDrive(LatLng endLatLng, String driveId, Request<CompletedDrives> request) {

        User user = ZifyApplication.getInstance().getUserFromCache();
        String userToken = user.getUserToken();
        String sessionID = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);
        // Both flags come from a single cached-user read and are sent as "1" or "0".
        int isGlobal = user.isGlobal() ? 1 : 0;
        int isGlobalPayment = user.isGlobalPayment() ? 1 : 0;
        // Used below without the null fallback that getAllRoutes has.
        CountryCodes countryCodes = ZifyApplication.getInstance().getGlobalizationPropFromCache();

        HashMap<String, String> paramModel = new HashMap<>();
        paramModel.put("userToken", userToken);
        paramModel.put("sessionId", sessionID);
        paramModel.put("localeStr", countryCodes.getLocale());
        paramModel.put("driveId", driveId);
        paramModel.put("isGlobal", String.valueOf(isGlobal));
        paramModel.put("isGlobalPayment", String.valueOf(isGlobalPayment));

        // A missing end point is sent as "0" for both coordinates rather than omitted, so the
        // server always gets the same set of fields.
        if (endLatLng != null) {
            paramModel.put("endLat", String.valueOf(endLatLng.latitude));
            paramModel.put("endLong", String.valueOf(endLatLng.longitude));
        } else {
            paramModel.put("endLat", String.valueOf(0));
            paramModel.put("endLong", String.valueOf(0));
        }

        // The drive is closed with an empty polyline string; only completeRealTimeRide sends one
        // from its caller.
        paramModel.put("encodedPolylineStr", "");

        Call<CompletedDrives> completedDrivesCall =
                apiManager.getCurrentDriveApi().completeRealTimeDrive(paramModel);
        completedDrivesCall.enqueue(new CompletedDriveHandler(request));
    }

    /**
     * Passes the CompletedDrives model through to the request on success.
     */
    class CompletedDriveHandler extends AbsResponseHandler<CompletedDrives> {

        private final Request<CompletedDrives> request;

        CompletedDriveHandler(Request<CompletedDrives> request) {
            this.request = request;
        }

        @Override public void onResponseSuccess(CompletedDrives model) {
            deliverCompletedDrive(model);
        }

        @Override public void onHttpError(String error, int code) {
            request.onFailure(error, code);
        }

        @Override public void onServerResponseError(int statusCode, String errorMessage) {
            request.onFailure(errorMessage, statusCode);
        }

        public void deliverCompletedDrive(CompletedDrives model) {
            request.setData(model);
            request.onSuccess();
        }
    }

    /**
     * Marks a ride on a drive as started on the current-ride API; a null start point is sent with
     * latitude and longitude both "0".
     */
    @Override public void startRealTimeRide(LatLng latLng,
            String rideId, String driveId, Request<SuccessFailureResponse> request) {

        String sessionID = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);
        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userToken", userToken);
        paramMap.put("sessionId", sessionID);
        paramMap.put("driveId", driveId);
        paramMap.put("rideId", rideId);
        paramMap.put("isGlobal",
                String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0));
        paramMap.put("isGlobalPayment", String.valueOf(
                ZifyApplication.getInstance().getUserFromCache().isGlobalPayment() ? 1 : 0));
        paramMap.put("startLat",
                latLng != null ? String.valueOf(latLng.latitude) : String.valueOf(0));
        paramMap.put("startLong",
                latLng != null ? String.valueOf(latLng.longitude) : String.valueOf(0));

        Call<SuccessFailureResponse> startRideCall =
                apiManager.getCurrentRideApi().startRealTimeRide(paramMap);
        startRideCall.enqueue(new SuccessFailureHandler(request));
    }

    /**
     * Ends a ride on the current-ride API, sending the end point, or "0" coordinates when it is
     * null, plus the caller's encoded polyline.
     */
    @Override public void completeRealTimeRide(LatLng latLng,
            String rideId, String driveId, String encodedPolyLineString, Request<SuccessFailureResponse> request) {
        String sessionID = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);
        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userToken", userToken);
        paramMap.put("sessionId", sessionID);
        paramMap.put("driveId", driveId);
        paramMap.put("rideId", rideId);
        paramMap.put("endLat",
                latLng != null ? String.valueOf(latLng.latitude) : String.valueOf(0));
        paramMap.put("endLong",
                latLng != null ? String.valueOf(latLng.longitude) : String.valueOf(0));
        // The polyline goes in exactly as the caller gives it; no empty-string default is applied
        // here.
        paramMap.put("encodedPolylineStr", encodedPolyLineString);
        paramMap.put("isGlobal",
                String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0));
        paramMap.put("isGlobalPayment", String.valueOf(
                ZifyApplication.getInstance().getUserFromCache().isGlobalPayment() ? 1 : 0));

        Call<SuccessFailureResponse> endRideCall =
                apiManager.getCurrentRideApi().completeRealTimeRide(paramMap);
        endRideCall.enqueue(new SuccessFailureHandler(request));
    }

    /**
     * Shared by replaceGlobalDrive, startRealTimeRide and completeRealTimeRide; it is static and
     * holds only the request it reports to.
     */
    static class SuccessFailureHandler extends AbsResponseHandler<SuccessFailureResponse> {

        private final Request<SuccessFailureResponse> request;

        public SuccessFailureHandler(Request<SuccessFailureResponse> request) {
            this.request = request;
        }

        @Override public void onResponseSuccess(SuccessFailureResponse model) {
            deliverSuccessResult(model);
        }

        @Override public void onHttpError(String error, int code) {
            request.onFailure(error, code);
        }

        @Override public void onServerResponseError(int statusCode, String errorMessage) {
            request.onFailure(errorMessage, statusCode);
        }

        public void deliverSuccessResult(SuccessFailureResponse response) {
            request.setData(response);
            request.onSuccess();
        }
    }
}
