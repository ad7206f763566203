/*
 * Builds request parameter maps for the favourite-drives screens and hands them to a
 * FavouriteInteractor, which reports results back to the view passed in. Both methods read the
 * cached User for its token and its two boolean flags, which are sent as "1" or "0". Both also
 * send the default session id. The interactor arrives through the constructor and is also a
 * field-injection target.
 */
package com.braraNia.ui.favrouites;

import com.braraNia.backend.model.SubFavBean;
import com.braraNia.backend.model.User;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.ZifyConstants;

import java.util.HashMap;

import javax.inject.Inject;

public class FavouritePresenter implements IFavouritePresenter {


    /**
     * Set by the constructor and written again by the members injector, so it holds whichever
     * interactor was injected last.
     */
    @Inject
    FavouriteInteractor mFavouriteInteractor;

    @Inject
    public FavouritePresenter(FavouriteInteractor mFavouriteInteractor) {
        this.mFavouriteInteractor = mFavouriteInteractor;
    }

    /**
     * Copies the coordinates, time, flag, driver and route from subFavBean into the map as given,
     * so null getters become null map values.
     */
    @Override
    public void subscribeFavDrive(FavouriteView mFavouriteView, SubFavBean subFavBean) {
        User mUser = ZifyApplication.getInstance().getUserFromCache();
        boolean isGlobal = mUser.isGlobal();
        // Booleans become 0/1 strings; a user with isGlobal true and isGlobalPayment false sends
        // "1" and "0".
        int is_Global = 0;
        if (isGlobal) {
            is_Global = 1;
        }
        boolean isGlobalPayment = mUser.isGlobalPayment();
        int is_GlobalPayment = 0;
        if (isGlobalPayment) {
            is_GlobalPayment = 1;
        }

        String session_id = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);

        HashMap<String, String> params = new HashMap<>();
        params.put("srcLat", subFavBean.getSrcLat());
        params.put("srcLong", subFavBean.getSrcLong());
        params.put("destLat", subFavBean.getDestLat());
        params.put("destLong", subFavBean.getDestLong());
        // Reads the cached user a second time rather than reusing mUser.
        params.put("userToken", ZifyApplication.getInstance().getUserFromCache().getUserToken());
        params.put("sessionId", session_id);
        params.put("departureTime", subFavBean.getDepartureTime());
        params.put("flag", subFavBean.getFlag());
        params.put("driverId", subFavBean.getDriverId());
        params.put("routeId", subFavBean.getRouteId());
        params.put("isGlobal", String.valueOf(is_Global));
        params.put("isGlobalPayment", String.valueOf(is_GlobalPayment));
        // Results go to mFavouriteView through the interactor.
        mFavouriteInteractor.subscribeFavDrives(params, mFavouriteView);


    }


    /**
     * The same flag and token handling as subscribeFavDrive, with the results sent to
     * mAllFavDrivesView.
     */
    @Override
    public void getFavDrives(AllFavDrivesView mAllFavDrivesView, String cityId) {


        User mUser = ZifyApplication.getInstance().getUserFromCache();
        boolean isGlobal = mUser.isGlobal();
        int is_Global = 0;
        if (isGlobal) {
            is_Global = 1;
        }
        boolean isGlobalPayment = mUser.isGlobalPayment();
        int is_GlobalPayment = 0;
        if (isGlobalPayment) {
            is_GlobalPayment = 1;
        }

        String session_id = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);

        HashMap<String, String> params = new HashMap<>();
        params.put("isGlobal", String.valueOf(is_Global));
        params.put("isGlobalPayment", String.valueOf(is_GlobalPayment));
        params.put("departureTime", cityId);
        params.put("userToken", ZifyApplication.getInstance().getUserFromCache().getUserToken());
        params.put("sessionId", session_id);
        mFavouriteInteractor.getAllFavDrives(params, mAllFavDrivesView);
    }
}
