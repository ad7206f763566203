/*
 * View contract for the search screen: it is told when a user address preference of a given type
 * is saved, or given a message on failure.
 */
package com.braraNia.ui.search.placesearch;

import com.braraNia.backend.model.UserResponse;
import com.braraNia.mvp.presenter.UIView;

public interface SearchView extends UIView{
    void onUserPrefSaved(int addressType, UserResponse response);

    void onFailure(String message);
}
