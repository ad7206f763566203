/*
 * Connects the home screen view to IHomeInteractor: it starts requests and turns their results
 * into view calls, checking each time that a view is still attached. Two long-lived Request
 * objects receive the interactor's callbacks. One picks what to show from the current-trip reply;
 * the other reports preference saves back to a SearchView with the request code set before each
 * save. A separate RxJava chain logs in to the parking API, fetches Fdj points near a location and
 * parking lots inside map bounds, merges both into one ThirdpartyDataPointsPojo and shows it on
 * the main thread.
 */
package com.braraNia.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.braraNia.backend.model.CurrentTripNPendingRating;
import com.braraNia.backend.model.CurrentTripNPendingRatingResponse;
import com.braraNia.backend.model.ThirdpartyDataPointsPojo;
import com.braraNia.backend.model.TravelPreferences;
import com.braraNia.backend.model.TravelPreferencesUpdate;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.backend.model.ZenParkResponse;
import com.braraNia.backend.webserviceapi.ThirdPartyApiManager;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.search.placesearch.SearchView;
import com.braraNia.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class HomePresenter extends BasePresenter implements IHomePresenter {


    private static final String TAG = "HomePresenter";
    /**
     * Shared by all presenters; used from the static helpers that build the points stream.
     */
    private static final ThirdPartyApiManager thirdPartyApiManager = new ThirdPartyApiManager();

    private final IHomeInteractor interactor;

    /**
     * Holds the subscription of the latest points load, so that a new load can dispose of the one
     * before it.
     */
    private Disposable pointsDisposable;

    @Inject
    Context context;

    /**
     * One instance serves every fetchCurrentTripNPendingRatings call; the interactor fills its
     * data before calling onSuccess.
     */
    private Request<CurrentTripNPendingRatingResponse> currentTripRequest = new Request<CurrentTripNPendingRatingResponse>() {
        @Override
        public void onSuccess() {
            final CurrentTripNPendingRating currentTripNPendingRating = getData().getCurrentTripNPendingRating();

            // Rating prompts win over current trips, drive before ride: with a pending drive
            // rating and a current ride both set, only onRateRider runs.
            if (isViewAttached() && getView() != null) {
                // hideProgress runs for every outcome, including those that end in onFailure
                // below.
                getView().hideProgress();

                //
                // Ordering matters here
                //
                if (currentTripNPendingRating.getPendingDriveRating() != null) {
                    ((HomeView) getView()).onRateRider(currentTripNPendingRating);
                } else if (currentTripNPendingRating.getPendingRideRating() != null) {
                    ((HomeView) getView()).onRateDriver(currentTripNPendingRating);
                } else if (currentTripNPendingRating.getCurrentDrive() != null) {
                    ((HomeView) getView()).showCurrentDrive(currentTripNPendingRating.getCurrentDrive());
                } else if (currentTripNPendingRating.getCurrentRide() != null) {
                    // A ride still in PENDING status, in any letter case, is treated like no trip:
                    // it is logged and onFailure shows the no-trip state.
                    if (currentTripNPendingRating.getCurrentRide().getStatus().equalsIgnoreCase("PENDING")) {
                        LogUtils.LOGW(TAG, "Ride Request is not yet accepted");
                        onFailure("Error", -1);
                    } else {
                        ((HomeView) getView()).showCurrentRide(currentTripNPendingRating.getCurrentRide());
                    }
                } else {
                    // Reached when none of the four fields is set; it falls back to the same
                    // no-trip view.
                    LogUtils.LOGW(TAG, "getCurrentOrNextRide returned empty objects");
                    onFailure("Error", -1);
                }
            } else {
                // With no attached view the result is dropped and only logged.
                LogUtils.LOGW(TAG, "We are detached So no view to show");
            }
        }

        @Override
        public void onFailure(String errMsg, int requestCode) {
            // The message and code are ignored; any failure shows the no-trip state when a view is
            // attached.
            if (isViewAttached() && getView() != null) {
                ((HomeView) getView()).showNoCurrentRideOrDrive();
            }
        }
    };

    /**
     * The view is cast to SearchView here, so preference saves require the attached view to
     * implement SearchView.
     */
    private Request<UserResponse> userPrefRequest = new Request<UserResponse>() {
        @Override
        public void onSuccess() {
            // getRequestCode returns the code set in saveUserHomeWorkLocations, which lets the
            // view tell which save finished.
            if (isViewAttached() && getView() != null) {
                ((SearchView) getView()).hideProgress();
                ((SearchView) getView()).onUserPrefSaved(getRequestCode(), getData());
            }
        }

        @Override
        public void onFailure(String errMsg, int requestCode) {
            if (isViewAttached() && getView() != null) {
                ((SearchView) getView()).hideProgress();
                ((SearchView) getView()).onFailure(errMsg);
            }
        }
    };

    @Inject
    public HomePresenter(IHomeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void fetchCurrentTripNPendingRatings() {
        interactor.getCurrentTripNPendingRating(currentTripRequest);
    }

    @Override
    public void saveUserHomeWorkLocations(TravelPreferences travelPrefs, int requestCode, boolean update) {
        // userPrefRequest is shared, so a second save started before the first replies overwrites
        // the code, and both replies then report the later code.
        userPrefRequest.setRequestCode(requestCode);
        interactor.saveHomeAndWorkUserPref(travelPrefs, userPrefRequest, update);
        // Progress is shown only when a view is attached; the request's callbacks hide it again.
        if (isViewAttached() && getView() != null) getView().showProgress();
    }

    @Override
    public void saveUserHomeWorkLocations(TravelPreferencesUpdate travelPrefs, int requestCode, boolean update) {
        // Same as the TravelPreferences overload, routed to the interactor's
        // TravelPreferencesUpdate save.
        userPrefRequest.setRequestCode(requestCode);
        interactor.saveHomeAndWorkUserPref(travelPrefs, userPrefRequest, update);
        if (isViewAttached() && getView() != null) getView().showProgress();
    }

    @Override
    public void getFdjPointsForCurrentLocation(Location myLocation) {

    }

    /**
     * Logs in to Zenpark, then loads FDJ points near the location and Zenpark
     * parking lots inside the bounds and shows both on the view.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getFdjAndZenparkPoints(Location myLocation, LatLngBounds bounds) {
        // The southwest corner gives the minimum longitude and latitude and the northeast corner
        // the maximum. For example, bounds from (48.80, 2.25) to (48.90, 2.42) give lngMin 2.25,
        // lngMax 2.42, latMin 48.80, latMax 48.90.
        final LatLng northeast = bounds.northeast;
        final LatLng southwest = bounds.southwest;
        final double lngMin = southwest.longitude;
        final double lngMax = northeast.longitude;
        final double latMax = northeast.latitude;
        final double latMin = southwest.latitude;
        final HomePresenter presenter = this;

        // Disposing the previous chain first means only the latest call can reach showDataPoints2;
        // results for an earlier position are dropped.
        if (pointsDisposable != null) pointsDisposable.dispose();
        // The cast requires the injected interactor to be a HomeInteractor, because login is not
        // in IHomeInteractor. subscribeOn(io) runs the login and both fetches off the main thread,
        // and observeOn moves results to the main thread before the view is touched.
        pointsDisposable = ((HomeInteractor) interactor).login()
                .toObservable()
                .flatMap(authToken -> createPointsSource(myLocation, lngMin, lngMax, latMax, latMin, authToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(HomePresenter::ignoreError)
                .subscribe(presenter::showDataPoints2, HomePresenter::logPointsError);

    }

    /**
     * combineLatest emits once both sources have emitted, and again whenever either emits later,
     * each time pairing their latest values; an error in either source ends the combined stream.
     */
    private static ObservableSource<ThirdpartyDataPointsPojo> createPointsSource(final Location myLocation,
                                                       final double lngMin, final double lngMax,
                                                       final double latMax, final double latMin,
                                                       String authToken) throws Exception {
        return Observable.combineLatest(
                thirdPartyApiManager.getFdjApi().getFdjPointsNearMe(myLocation.getLatitude(),
                        myLocation.getLongitude()),
                thirdPartyApiManager.getZenparkApi().getParkingLotsByZone(lngMin,
                        lngMax, latMax, latMin, authToken),
                HomePresenter::buildDataPoints

        );
    }

    /**
     * Fdj points are set only for a non-empty list, and parking lots only when the parking status
     * is 1, so the result may carry either list, both or neither.
     */
    private static ThirdpartyDataPointsPojo buildDataPoints(final List fdjPoints, final ZenParkResponse zenParkResponse) throws Exception {
        final ThirdpartyDataPointsPojo pojo = new ThirdpartyDataPointsPojo();
        if (fdjPoints != null && fdjPoints.size() > 0) pojo.setFdjPosList(fdjPoints);

        final int statusCode = zenParkResponse.getStatusInfo().getStatusCode();
        if (statusCode == 1) pojo.setZenparKPosList(zenParkResponse.getZenparKPosList());

        return pojo;
    }

    /**
     * Runs on the main thread because of observeOn; a null result or a detached view is skipped.
     */
    private void showDataPoints2(ThirdpartyDataPointsPojo pojo) throws Exception {
        if (getView() != null && isViewAttached() && pojo != null) {
            ((HomeView) getView()).showDataPoints(pojo);
        }
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * An error ends the chain and is only logged; the view is not told.
     */
    private static void logPointsError(Throwable throwable) throws Exception {
        LogUtils.LOGE(TAG, "fdj and zenpark crashed", throwable);
    }

    @Override
    public void getTripsForPendingRatings() {
    }


    @Override
    public void populateThirdPartyMarkers(ThirdpartyDataPointsPojo thirdpartyDataPointsPojo,
                                          GoogleMap googleMap) {
    }
}
