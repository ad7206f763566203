/*
 * Calls the favourites web API and turns each outcome into view callbacks. Loading all favourites
 * shows progress before the request is queued and hides it in each of the three outcomes before
 * reporting a list or a failure message. Subscribing reports only success or failure and shows no
 * progress. The success handlers cast each response to the expected model type.
 */
package com.braraNia.ui.favrouites;

import com.braraNia.backend.model.BaseResponse;
import com.braraNia.backend.model.FavouritesResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.webserviceapi.FavouriteApiManager;
import com.braraNia.ui.common.AbsResponseHandler;

import java.util.HashMap;

public class FavouriteInteractor implements IFavouriteInteractor {

    /**
     * Each interactor instance builds its own API client when it is created.
     */
    FavouriteApiManager.FavouriteApi favouriteApi = new FavouriteApiManager().getFavouriteApiManager();


    @Override
    public void subscribeFavDrives(HashMap<String, String> params, final FavouriteView favouriteView) {

        favouriteApi.subscribeFavDriver(params).enqueue(new AbsResponseHandler() {
            @Override
            public void onResponseSuccess(BaseResponse response) {
                // The success handler casts to SuccessFailureResponse; any other response type
                // would throw ClassCastException.
                handleSubscriptionSuccess((SuccessFailureResponse) response);
            }

            public void handleSubscriptionSuccess(SuccessFailureResponse response) {
                favouriteView.onSubscriptionSuccess(response);

            }

            // HTTP errors and server errors both reach the view as plain messages, and the error
            // codes are dropped.
            @Override
            public void onHttpError(String errorMessage, int errorCode) {
                favouriteView.onSubscriptionFailed(errorMessage);
            }

            @Override
            public void onServerResponseError(int code, String message) {
                favouriteView.onSubscriptionFailed(message);
            }
        });

    }

    @Override
    public void getAllFavDrives(HashMap<String, String> params, final AllFavDrivesView view) {
        // Progress is shown before queuing so the dialog covers the whole request, and each
        // handler below hides it before reporting.
        view.showProgress();
        favouriteApi.getFavDrives(params).enqueue(new AbsResponseHandler() {
            @Override
            public void onResponseSuccess(BaseResponse response) {
                handleFavDrives((FavouritesResponse) response);
            }

            public void handleFavDrives(FavouritesResponse response) {
                view.hideProgress();
                view.onFavDrivesLoaded(response);
            }

            @Override
            public void onHttpError(String errorMessage, int errorCode) {
                view.hideProgress();
                view.onFavDrivesFailed(errorMessage);
            }

            @Override
            public void onServerResponseError(int code, String message) {
                view.hideProgress();
                view.onFavDrivesFailed(message);
            }
        });
    }

}
