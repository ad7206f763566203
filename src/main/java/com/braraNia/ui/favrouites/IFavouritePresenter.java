/*
 * Contract for turning view input into favourite-drive requests.
 */
package com.braraNia.ui.favrouites;

import com.braraNia.backend.model.SubFavBean;

public interface IFavouritePresenter {

    /**
     * Builds the subscription request from subFavBean and the cached user.
     */
    void subscribeFavDrive(FavouriteView mFavouriteView, SubFavBean subFavBean);

    /**
     * Fetches the favourite drives and reports them to the given view.
     */
    void getFavDrives(AllFavDrivesView mGetFavDriveView, String cityId);


}
