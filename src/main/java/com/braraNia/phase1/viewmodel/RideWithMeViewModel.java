/*
 * Handles two ride-sharing requests: getting a sharable link for a drive and loading ride-with-me
 * information from a parameter map. Each request reports to its own LiveData. Each public method
 * subscribes to a request from the RideWithMeRepository singleton on an IO thread, observes on the
 * main thread, and publishes loading, then success or error wrappers. All subscriptions go into
 * one CompositeDisposable that onCleared empties.
 */
package com.braraNia.phase1.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.model.RideWithMeAPIResponse;
import com.braraNia.phase1.model.RideWithMeResponse;
import com.braraNia.phase1.repository.RideWithMeRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

public class RideWithMeViewModel extends AndroidViewModel {

    private String tag = getClass().getSimpleName();
    /**
     * Carries the states of getSharableLink as generic response wrappers.
     */
    private MutableLiveData<GenericAPIResponseV2> sharableLinkResponse;
    /**
     * Carries the states of getRideWithMeInfo, typed to RideWithMeResponse.
     */
    private MutableLiveData<RideWithMeAPIResponse> rideWithMeResponse;
    final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public RideWithMeViewModel(@NonNull Application application) {
        super(application);
        sharableLinkResponse = new MutableLiveData<>();
        // Neither LiveData has an initial value, so observers stay silent until the first request.
        rideWithMeResponse = new MutableLiveData<>();
    }

    /**
     * These getters return the mutable LiveData instances themselves.
     */
    public MutableLiveData<GenericAPIResponseV2> getSharableLinkResponse() {
        return sharableLinkResponse;
    }

    public MutableLiveData<RideWithMeAPIResponse> getRideWithMeResponse() {
        return rideWithMeResponse;
    }

    //region API to get Link
    public void getSharableLink(@NonNull Integer id, @NonNull Integer driveId) {

        // The two ids go to the repository unchanged. The loading state is set with setValue
        // during subscription, so calls must come from the main thread. Overlapping calls all
        // publish, and the result that arrives last remains as the value.
        disposables.add(RideWithMeRepository.getInstance()
                .executeGetSharableLink(id, driveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onSharableLinkLoading(disposable))
                .subscribe(profileResponse -> onSharableLinkSuccess(profileResponse),
                        throwable -> onSharableLinkError(throwable)));
    }

    private void onSharableLinkLoading(Disposable disposable) throws Exception {
        sharableLinkResponse.setValue(GenericAPIResponseV2.loading());
    }

    private void onSharableLinkSuccess(GenericResponseV2 profileResponse) throws Exception {
        sharableLinkResponse.setValue(GenericAPIResponseV2.success(profileResponse));
    }

    private void onSharableLinkError(Throwable t) throws Exception {
        sharableLinkResponse.setValue(GenericAPIResponseV2.error(t));
    }
    //endregion API to get Link

    //region Get RideWithMe Info
    public void getRideWithMeInfo(@NonNull HashMap<String, String> params) {
        // The parameter map is handed to the repository as is, with no keys added or checked here.
        // Results arrive in the same loading, then success-or-error order as getSharableLink, on
        // rideWithMeResponse.
        disposables.add(RideWithMeRepository.getInstance()
                .executeGetRideWithMeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onRideWithMeLoading(disposable))
                .subscribe(response -> onRideWithMeSuccess(response),
                        throwable -> onRideWithMeError(throwable)));
    }

    private void onRideWithMeLoading(Disposable disposable) throws Exception {
        rideWithMeResponse.setValue(RideWithMeAPIResponse.loading());
    }

    private void onRideWithMeSuccess(RideWithMeResponse response) throws Exception {
        rideWithMeResponse.setValue(RideWithMeAPIResponse.success(response));
    }

    private void onRideWithMeError(Throwable t) throws Exception {
        rideWithMeResponse.setValue(RideWithMeAPIResponse.error(t));
    }
    //endregion Get RideWithMe Info

    @Override
    protected void onCleared() {
        // Disposes any request still in flight so its callback cannot write to a LiveData after
        // the ViewModel ends.
        disposables.clear();
    }
}
