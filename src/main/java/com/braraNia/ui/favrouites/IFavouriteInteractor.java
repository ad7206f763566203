/*
 * Contract for running favourite-drive requests from a parameter map and reporting to a view.
 */
package com.braraNia.ui.favrouites;

import java.util.HashMap;

public interface IFavouriteInteractor {

    /**
     * The map keys are those built by FavouritePresenter.subscribeFavDrive.
     */
    void subscribeFavDrives(HashMap<String, String> param, FavouriteView mFavouriteView);

    /**
     * The results go to the AllFavDrivesView passed in.
     */
    void getAllFavDrives(HashMap<String, String> param, AllFavDrivesView mGetFavDriveView);

}
