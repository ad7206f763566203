/*
 * Actions the home screen asks of its presenter: loading the current trip and pending ratings,
 * saving home and work locations with a request code that is echoed back on completion, and
 * loading third-party points for a location or map bounds. Results come back through the view, not
 * as return values.
 */
package com.braraNia.ui.home;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.braraNia.backend.model.ThirdpartyDataPointsPojo;
import com.braraNia.backend.model.TravelPreferences;
import com.braraNia.backend.model.TravelPreferencesUpdate;
import com.braraNia.mvp.presenter.Presenter;

public interface IHomePresenter extends Presenter {

    void fetchCurrentTripNPendingRatings();

    void saveUserHomeWorkLocations(TravelPreferences travelPrefs, int requestCode, boolean update);

    void saveUserHomeWorkLocations(TravelPreferencesUpdate travelPrefs, int requestCode, boolean update);

    void getFdjPointsForCurrentLocation(Location currentCameraLocationWrapper);

    void getFdjAndZenparkPoints(Location currentCameraLocationWrapper, LatLngBounds latLngBounds);


    void getTripsForPendingRatings();

    void populateThirdPartyMarkers(ThirdpartyDataPointsPojo thirdpartyDataPointsPojo, GoogleMap mMap);
}
