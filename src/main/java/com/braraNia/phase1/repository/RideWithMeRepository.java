/*
 * Lazily created singleton that forwards sharable-link and ride info requests to a
 * DriveRideApiManager and returns each RxJava Observable for the caller to subscribe.
 */
package com.braraNia.phase1.repository;

import android.support.annotation.NonNull;

import com.braraNia.backend.webserviceapi.DriveRideApiManager;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.model.RideWithMeResponse;

import io.reactivex.Observable;

import java.util.HashMap;

public class RideWithMeRepository {

    private String className = getClass().getSimpleName();

    private static RideWithMeRepository instance;
    private static DriveRideApiManager apiManager;

    /**
     * Every call replaces the static manager with a new DriveRideApiManager; both execute methods
     * use it, so getInstance must come first.
     */
    public static synchronized RideWithMeRepository getInstance() {
        if (instance == null) {
            instance = new RideWithMeRepository();
        }
        apiManager = new DriveRideApiManager();
        return instance;
    }

    public Observable<GenericResponseV2> executeGetSharableLink(@NonNull Integer userId, @NonNull Integer rideId) {
        return apiManager.getmRideWithMeServiceApi().getSharableLink( userId , rideId );
    }

    /**
     * Uses getmRideWithMeApi, a different getter from the one executeGetSharableLink uses, and
     * passes the map as given.
     */
    public Observable<RideWithMeResponse> executeGetRideWithMeInfo(@NonNull HashMap<String, String> data) {
        return apiManager.getmRideWithMeApi().getRideWithMeInfo( data );
    }
}
