/*
 * Data operations that HomePresenter calls. Each reports its outcome later through the Request it
 * is given rather than by return value. The preference save is overloaded for TravelPreferences
 * and TravelPreferencesUpdate.
 */
package com.braraNia.ui.home;

import com.braraNia.backend.model.CurrentTripNPendingRatingResponse;
import com.braraNia.backend.model.PendingRating;
import com.braraNia.backend.model.TravelPreferences;
import com.braraNia.backend.model.TravelPreferencesUpdate;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.ui.common.Request;

/**
 * @see HomePresenter
 * @see IHomePresenter
 * @see HomeInteractor
 */
public interface IHomeInteractor {

    void getCurrentTripNPendingRating(Request<CurrentTripNPendingRatingResponse> request);

    void saveHomeAndWorkUserPref(TravelPreferences travelPreferences, Request<UserResponse> request, boolean update);

    void saveHomeAndWorkUserPref(TravelPreferencesUpdate travelPreferences, Request<UserResponse> request, boolean update);

    void getTripsForPendingRatings(Request<PendingRating> request);
}
