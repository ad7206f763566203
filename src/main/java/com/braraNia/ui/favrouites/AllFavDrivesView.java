/*
 * Callback contract through which a favourites load reports either a fetched list or a failure
 * message.
 */
package com.braraNia.ui.favrouites;

import com.braraNia.backend.model.FavouritesResponse;
import com.braraNia.mvp.presenter.UIView;

public interface AllFavDrivesView extends UIView {
    void onFavDrivesLoaded(FavouritesResponse response);

    void onFavDrivesFailed(String message);
}
