/*
 * Runs the home screen's network calls and turns each reply into callbacks on a Request object
 * supplied by the caller. Each public method reads the cached user from the application instance,
 * builds what the endpoint needs (user token, a default session id, 1/0 global flags), enqueues
 * the call and passes a nested handler. On success the handler stores the reply with setData and
 * then calls onSuccess; on failure it passes the message and code to onFailure. Both preference
 * savers also queue a database write of the returned user's travel preferences after notifying the
 * request, and login wraps the parking API login in an RxJava Single that yields the auth token.
 */
package com.braraNia.ui.home;

import android.text.TextUtils;

import com.braraNia.backend.model.BaseResponse;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.CurrentTripNPendingRatingResponse;
import com.braraNia.backend.model.PendingRating;
import com.braraNia.backend.model.TravelPreferences;
import com.braraNia.backend.model.TravelPreferencesUpdate;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserPreferencesBO;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.backend.model.ZenParkResponse;
import com.braraNia.backend.webserviceapi.DriveRideApiManager;
import com.braraNia.backend.webserviceapi.RatingApiManager;
import com.braraNia.backend.webserviceapi.ThirdPartyApiManager;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.database.DBHelper;
import com.braraNia.database.UserDao;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.AbsResponseHandler_NewAPI;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.ZifyConstants;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.HashMap;

/**
 * @see IHomePresenter
 * @see HomePresenter
 * @see IHomeInteractor
 */
public class HomeInteractor implements IHomeInteractor {

    /**
     * One ThirdPartyApiManager is shared by every HomeInteractor, while the other managers are
     * created per instance, except UserApiManager, which comes from its getInstance accessor.
     */
    private static final ThirdPartyApiManager thirdPartyApiManager = new ThirdPartyApiManager();
    private final DriveRideApiManager driveRideApiManager = new DriveRideApiManager();
    private final UserApiManager userApiManager = UserApiManager.getInstance();
    private final RatingApiManager ratingApiManager = new RatingApiManager();

    @Override
    public void getCurrentTripNPendingRating(Request<CurrentTripNPendingRatingResponse> request) {
        // The cached user is used without a null check, so this method needs a cached user to be
        // present before it is called.
        final User user = ZifyApplication.getInstance().getUserFromCache();
        final String session = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);
        // The flags travel as the strings "1" or "0"; a global user that is not a global-payment
        // user sends isGlobal=1 and isGlobalPayment=0.
        final int isGlobal = user.isGlobal() ? 1 : 0;
        final int isGlobalPayment = user.isGlobalPayment() ? 1 : 0;
        final CountryCodes localeStr = ZifyApplication.getInstance().getGlobalizationPropFromCache();

        final HashMap<String, String> params = new HashMap<>();
        params.put("userToken", user.getUserToken());
        params.put("sessionId", session);
        // Falls back to USER_LOCAL when no globalization properties are cached.
        params.put("localeStr", (localeStr == null) ? ZifyConstants.USER_LOCAL : localeStr.getLocale());
        params.put("isGlobal", String.valueOf(isGlobal));
        params.put("isGlobalPayment", String.valueOf(isGlobalPayment));

        // The call is asynchronous; the method returns at once and CurrentTripHandler later
        // delivers the reply or the error to request.
        driveRideApiManager.getUpComingTripApi()
                .getUpcomingOrNextTrip(params)
                .enqueue(new CurrentTripHandler(request));
    }

    /**
     * A true update sends the object to updateUserPreferences, otherwise to saveUserPreference;
     * either reply goes to TravelPrefsHandler, which also caches the returned preferences locally.
     */
    @Override
    public void saveHomeAndWorkUserPref(TravelPreferences travelPrefs,
                                        Request<UserResponse> request,
                                        boolean update) {

        final String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        final String session = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);

        final UserPreferencesBO prefObj = new UserPreferencesBO();
        prefObj.setSessionId(session);
        prefObj.setUserToken(userToken);
        prefObj.setTravelPreferences(travelPrefs);

        final String isGlobal = String.valueOf(ZifyApplication.getInstance()
                .getUserFromCache().isGlobal() ? 1 : 0);
        prefObj.setIsGlobal(isGlobal);

        (update ? userApiManager.getUserProfileApi().updateUserPreferences(prefObj) : userApiManager.getUserProfileApi()
                .saveUserPreference(prefObj))
                .enqueue(new TravelPrefsHandler(request, travelPrefs));
    }

    /**
     * Fills in user id, token and country from the cached user, and sets shouldAutomate to true,
     * on the caller's own travelPrefs object before sending it to the ride-matching API; the reply
     * goes to TravelPrefsUpdateHandler.
     */
    @Override
    public void saveHomeAndWorkUserPref(TravelPreferencesUpdate travelPrefs,
                                        Request<UserResponse> request, boolean update) {

        final String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        final String countryCode = ZifyApplication.getInstance().getUserFromCache().getCountry();

        travelPrefs.setUserId(ZifyApplication.getInstance().getUserFromCache().getUserId());
        travelPrefs.setShouldAutomate(true);
        final String session = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);

        travelPrefs.setUserToken(userToken);
        travelPrefs.setCountryCode(countryCode);

        (update ? userApiManager.getRideMatchingAPI().saveUserPreference(travelPrefs) : userApiManager.getRideMatchingAPI().saveUserPreference(travelPrefs))
                .enqueue(new TravelPrefsUpdateHandler(request, travelPrefs));
    }

    /**
     * Token, default session id and the 1/0 global flag are passed as separate arguments;
     * PendingRatingHandler delivers the PendingRating reply.
     */
    @Override
    public void getTripsForPendingRatings(Request<PendingRating> request) {
        final String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        String session = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);
        String isGlobal = String.valueOf(ZifyApplication.getInstance()
                .getUserFromCache().isGlobal() ? 1 : 0);
        ratingApiManager.getRatingApi().getTripsForPendingRatings(userToken, session, isGlobal)
                .enqueue(new PendingRatingHandler(request));
    }

    /**
     * Logs in to Zenpark.
     *
     * @return The auth token of the service
     */
    public Single<String> login() {
        final ThirdPartyApiManager.ZenparkApi zenparkApi = thirdPartyApiManager.getZenparkApi();
        // Single.create defers the login until subscription, so each subscriber triggers its own
        // login call.
        return Single.create(emitter -> subscribeLogin(zenparkApi, emitter));
    }

    private static void subscribeLogin(final ThirdPartyApiManager.ZenparkApi zenparkApi,
                                       final SingleEmitter<String> emitter) throws Exception {
        // Errors from the login call go straight to the emitter; successful replies are checked in
        // handleLoginResponse.
        zenparkApi.login().subscribe(zenParkResponse -> handleLoginResponse(emitter, zenParkResponse), emitter::onError);
    }

    private static void handleLoginResponse(SingleEmitter<String> emitter, ZenParkResponse zenParkResponse) throws Exception {
        // Only status code 1 counts as success, and even then a null or empty token is emitted as
        // an error, so a subscriber gets either a non-empty token or an error. For example, status
        // 1 with no token ends in onError.
        final int statusCode = zenParkResponse.getStatusInfo().getStatusCode();

        if (statusCode == 1) {
            final String authToken = zenParkResponse.getAuthToken();
            if (!TextUtils.isEmpty(authToken))
                emitter.onSuccess(authToken);
            else
                emitter.onError(new Exception(""));
        } else {
            emitter.onError(new Exception(""));
        }
    }

    /**
     * Casts the successful BaseResponse to CurrentTripNPendingRatingResponse; HTTP errors and
     * server errors both end in onFailure with the message and the matching code.
     */
    static class CurrentTripHandler extends AbsResponseHandler {


        private final Request<CurrentTripNPendingRatingResponse> request;

        @Override
        public void onResponseSuccess(BaseResponse response) {
            deliverCurrentTrip((CurrentTripNPendingRatingResponse) response);
        }

        public CurrentTripHandler(Request<CurrentTripNPendingRatingResponse> request) {
            this.request = request;
        }

        public void deliverCurrentTrip(CurrentTripNPendingRatingResponse currentTripNPendingRatings) {
            // setData must run before onSuccess, because the request's onSuccess reads the result
            // through getData.
            request.setData(currentTripNPendingRatings);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String errMsg, int requestCode) {
            request.onFailure(errMsg, requestCode);
        }

        /**
         * Arguments arrive here as (code, message) and are swapped into the (message, code) order
         * of onFailure.
         */
        @Override
        public void onServerResponseError(int serverCode, String errMsg) {
            request.onFailure(errMsg, serverCode);
        }
    }

    /**
     * Same success and error flow as CurrentTripHandler, with a UserResponse result and a local
     * cache write on success.
     */
    static class TravelPrefsHandler extends AbsResponseHandler {


        private final Request<UserResponse> request;
        private final TravelPreferences preferences;

        @Override
        public void onResponseSuccess(BaseResponse response) {
            onUserSaved((UserResponse) response);
        }

        TravelPrefsHandler(Request<UserResponse> request, TravelPreferences preferences) {
            this.request = request;
            this.preferences = preferences;
        }

        /**
         * The caller is notified first; the write of the reply user's travel preferences, keyed by
         * that user's id, is queued through DBHelper, so the callback does not wait for the
         * database.
         */
        public void onUserSaved(final UserResponse response) {
            request.setData(response);
            request.onSuccess();
            DBHelper.enqueue(new DBHelper.DbExec() {
                @Override
                public void execute() {
                    User user = response.getUser();
                    UserDao userDao = new UserDao(ZifyApplication.getInstance().getApplicationContext());
                    userDao.insertOrUpdateUserPreferences(user.getTravelPreferences(), user.getUserId());
                }
            });
        }

        @Override
        public void onHttpError(String errMsg, int requestCode) {
            request.onFailure(errMsg, requestCode);
        }

        @Override
        public void onServerResponseError(int serverCode, String errMsg) {
            request.onFailure(errMsg, serverCode);
        }
    }

    /**
     * Same flow as TravelPrefsHandler, but based on AbsResponseHandler_NewAPI, the handler used
     * for the ride-matching save.
     */
    static class TravelPrefsUpdateHandler extends AbsResponseHandler_NewAPI {


        private final Request<UserResponse> request;
        private final TravelPreferencesUpdate preferences;

        @Override
        public void onResponseSuccess(BaseResponse response) {
            onUserSaved((UserResponse) response);
        }

        TravelPrefsUpdateHandler(Request<UserResponse> request, TravelPreferencesUpdate preferences) {
            this.request = request;
            this.preferences = preferences;
        }

        public void onUserSaved(final UserResponse response) {
            request.setData(response);
            request.onSuccess();
            DBHelper.enqueue(new DBHelper.DbExec() {
                @Override
                public void execute() {
                    User user = response.getUser();
                    UserDao userDao = new UserDao(ZifyApplication.getInstance().getApplicationContext());
                    userDao.insertOrUpdateUserPreferences(user.getTravelPreferences(), user.getUserId());
                }
            });
        }

        @Override
        public void onHttpError(String errMsg, int requestCode) {
            request.onFailure(errMsg, requestCode);
        }

        @Override
        public void onServerResponseError(int serverCode, String errMsg) {
            request.onFailure(errMsg, serverCode);
        }
    }

    /**
     * Unlike the other handlers this is an inner, non-static class, so each instance holds a
     * reference to the enclosing HomeInteractor.
     */
    class PendingRatingHandler extends AbsResponseHandler {


        private final Request<PendingRating> request;

        @Override
        public void onResponseSuccess(BaseResponse response) {
            deliverRating((PendingRating) response);
        }

        public PendingRatingHandler(Request<PendingRating> request) {
            this.request = request;
        }

        public void deliverRating(PendingRating rating) {
            request.setData(rating);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String errMsg, int requestCode) {
            request.onFailure(errMsg, requestCode);
        }

        @Override
        public void onServerResponseError(int serverCode, String errMsg) {
            request.onFailure(errMsg, serverCode);
        }
    }
}
