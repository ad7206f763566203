/*
 * Loads the user's saved place searches from UserPlacesSearchDao on a background thread and caches
 * the last list. onStartLoading hands back the cached list at once and loads only if none is
 * cached or content has changed. deliverResult swaps in each new list and clears the one it
 * replaces.
 */
package com.braraNia.ui.search.placesearch;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.database.UserPlacesSearchDao;

import java.util.ArrayList;

public class UserSearchDataLoader extends AsyncTaskLoader<ArrayList<PlaceAddressModel>>{

    private Loader<ArrayList<PlaceAddressModel>>.ForceLoadContentObserver observer = null;
    private ArrayList<PlaceAddressModel> data;

    public UserSearchDataLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // Cached data goes out immediately, so a restarted client sees results without waiting for
        // a reload.
        if (data != null) {
            deliverResult(data);
        }
        if (observer == null) {
            observer = new Loader.ForceLoadContentObserver();
        }
        // takeContentChanged also clears the pending-change flag, so one change triggers one
        // reload.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    public ArrayList<PlaceAddressModel> loadInBackground() {
        ArrayList<PlaceAddressModel> resultList = null;
        // Any exception from building or reading the DAO leaves resultList null, and that null is
        // delivered as the result.
        try {
            UserPlacesSearchDao searchDao = new UserPlacesSearchDao(
                    getContext().getApplicationContext());
            resultList = searchDao.getAll();

        }
        catch (Exception e){

        }
        return resultList;

    }

    @Override
    public void deliverResult(ArrayList<PlaceAddressModel> data) {
        // After a reset nothing receives results, so the list is cleared and not cached.
        if (isReset()) {
            releaseList(data);
            return;
        }

        ArrayList<PlaceAddressModel> oldData = this.data;
        this.data = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
        // The old list is cleared in place, so a client still holding it will see it empty.
        if (oldData != null && oldData != data) {
            releaseList(oldData);
        }
    }

    private void releaseList(ArrayList<PlaceAddressModel> data) {
        if (data != null) {
            data.clear();
        }
    }

    @Override
    protected void onStopLoading() {
        // Stopping cancels an in-flight load; its result then goes to onCanceled instead of
        // deliverResult.
        super.cancelLoad();
    }

    @Override
    public void onCanceled(ArrayList<PlaceAddressModel> data) {
        super.onCanceled(data);
        releaseList(data);
    }


}
