/*
 * Wraps two route-matching requests, finding the nearest available geo points and fetching a
 * polyline, and publishes each one's states to a separate LiveData. Each public method subscribes
 * to a request from the RideMatchRepository singleton on an IO thread and delivers results on the
 * main thread. It emits a loading wrapper first, then a success wrapper holding the typed response
 * or an error wrapper holding the throwable. Both subscriptions are kept in one
 * CompositeDisposable so onCleared can cancel whichever is still running.
 */
package com.braraNia.phase1.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.braraNia.phase1.model.ridematch.GetNearestGeoPointAPIResponse;
import com.braraNia.phase1.model.ridematch.GetNearestGeoPointResponse;
import com.braraNia.phase1.model.ridematch.GetPolylineAPIResponse;
import com.braraNia.phase1.model.ridematch.GetPolylineResponse;
import com.braraNia.phase1.repository.RideMatchRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RideMatchViewModel extends AndroidViewModel {

    private String tag = getClass().getSimpleName();
    /**
     * Receives the loading, success and error states of getNearestAvailablePoints.
     */
    private MutableLiveData<GetNearestGeoPointAPIResponse> nearestGeoPointResponse;
    /**
     * Receives the loading, success and error states of getPolyline.
     */
    private MutableLiveData<GetPolylineAPIResponse> polylineResponse;

    /**
     * Tracks both request types so onCleared can dispose them together.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public RideMatchViewModel(@NonNull Application application) {
        super(application);
        nearestGeoPointResponse = new MutableLiveData<>();
        // Both LiveData objects start empty, so observers are not called until a request begins.
        polylineResponse = new MutableLiveData<>();
    }

    /**
     * Returns the mutable LiveData directly, so an observer could also set values on it.
     */
    public MutableLiveData<GetNearestGeoPointAPIResponse> onGetNearestGeoPointResponse() {
        return nearestGeoPointResponse;
    }

    public MutableLiveData<GetPolylineAPIResponse> onGetPolylineResponse() {
        return polylineResponse;
    }

    //region API to Get Nearest Points
    public void getNearestAvailablePoints(@NonNull String userType, @NonNull String countryCode,
                                          @NonNull double lat, @NonNull double longt,
                                          @NonNull int radius, @NonNull int type) {
        // All six arguments pass unchanged to the repository, and this code applies no range check
        // to lat, longt or radius. The loading state is set during subscription using setValue, so
        // this must be called on the main thread. Overlapping calls each publish, and the last to
        // finish decides the final value.
        disposables.add(RideMatchRepository.getInstance()
                .executeGetNearestAvailablePoints(userType, countryCode, lat, longt, radius, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onNearestPointsLoading(disposable))
                .subscribe(response -> onNearestPointsSuccess(response),
                        throwable -> onNearestPointsError(throwable)));
    }

    private void onNearestPointsLoading(Disposable disposable) throws Exception {
        nearestGeoPointResponse.setValue(GetNearestGeoPointAPIResponse.loading());
    }

    private void onNearestPointsSuccess(GetNearestGeoPointResponse response) throws Exception {
        nearestGeoPointResponse.setValue(GetNearestGeoPointAPIResponse.success(response));
    }

    private void onNearestPointsError(Throwable t) throws Exception {
        nearestGeoPointResponse.setValue(GetNearestGeoPointAPIResponse.error(t));
    }
    //endregion API to Get Nearest Points

    //region API to Get Polyline
    public void getPolyline(@NonNull String countryCode, @NonNull double longt,
                            @NonNull String userType, @NonNull String accountType) {
        // The arguments go to the repository in the order given. The loading, success and error
        // states reach polylineResponse on the main thread, after the loading state is set during
        // subscription.
        disposables.add(RideMatchRepository.getInstance()
                .executeGetPolyline(countryCode, longt, userType, accountType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onPolylineLoading(disposable))
                .subscribe(response -> onPolylineSuccess(response),
                        throwable -> onPolylineError(throwable)));
    }

    private void onPolylineLoading(Disposable disposable) throws Exception {
        polylineResponse.setValue(GetPolylineAPIResponse.loading());
    }

    private void onPolylineSuccess(GetPolylineResponse response) throws Exception {
        polylineResponse.setValue(GetPolylineAPIResponse.success(response));
    }

    private void onPolylineError(Throwable t) throws Exception {
        polylineResponse.setValue(GetPolylineAPIResponse.error(t));
    }
    //endregion API to Get Polyline

    @Override
    protected void onCleared() {
        // Disposes both kinds of request so no callback updates a LiveData after the ViewModel is
        // cleared.
        disposables.clear();
    }

}
