/*
 * Lazily created singleton that forwards nearby-point and route-polyline queries to the
 * UserApiManager's ride-matching API. It returns that API's RxJava Observable unsubscribed, for
 * the caller to schedule.
 */
package com.braraNia.phase1.repository;

import android.support.annotation.NonNull;

import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.phase1.model.ridematch.GetNearestGeoPointResponse;
import com.braraNia.phase1.model.ridematch.GetPolylineResponse;

import io.reactivex.Observable;

public class RideMatchRepository {

    private String className = getClass().getSimpleName();

    private static RideMatchRepository instance;
    private static UserApiManager apiManager ;

    public static synchronized RideMatchRepository getInstance() {
        if (instance == null) {
            instance = new RideMatchRepository();
        }
        apiManager = UserApiManager.getInstance();
        return instance;
    }

    /**
     * Arguments go through in the same order, longitude before latitude, so callers must not swap
     * them; distance and count are passed untouched.
     */
    public Observable<GetNearestGeoPointResponse> executeGetNearestAvailablePoints(@NonNull String country , @NonNull String city , @NonNull double lng , @NonNull double lat, @NonNull int distance , @NonNull int count){
        return apiManager.getRideMatchingAPI().getNearestAvailablePoints( country , city, lng , lat , distance , count );
    }

    /**
     * startPoint and endPoint are forwarded as strings with no parsing or checks.
     */
    public Observable<GetPolylineResponse> executeGetPolyline(@NonNull String country , @NonNull double distance , @NonNull String startPoint , @NonNull String endPoint ){
        return apiManager.getRideMatchingAPI().getPolyline( country , distance , startPoint , endPoint );
    }

}
