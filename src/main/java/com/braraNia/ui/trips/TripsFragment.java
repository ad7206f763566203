/*
 * Base for the trips list fragments. Subclasses report a screen type and supply mWrappedAdapter,
 * then call init to attach a vertical linear layout, that adapter and an item animator to their
 * RecyclerView.
 */
package com.braraNia.ui.trips;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.braraNia.ui.common.BaseFragment;

public abstract class TripsFragment extends BaseFragment {
    /**
     * Screen-type codes a subclass returns from getScreenType.
     */
    public static final int DRIVES_TYPES = 4;
    public static final int RIDES_TYPE = 3;
    public static final int HISTORY_TYPE = 5;

    protected abstract int getScreenType();

    protected static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    protected RecyclerView.Adapter mWrappedAdapter;
    protected LinearLayoutManager mLayoutManager;

    /**
     * mWrappedAdapter must be assigned before init, because setAdapter reads it here; a null
     * adapter leaves the list showing nothing.
     */
    protected void init(RecyclerView listView, Bundle savedInstanceState) {

        // saved state is read but not used
        if (savedInstanceState != null) {
            savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER);
        }

        DefaultItemAnimator animator = new DefaultItemAnimator();

        // Enables change animations so item updates animate in place.
        animator.setSupportsChangeAnimations(true);

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // adapter
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(mWrappedAdapter);
        listView.setItemAnimator(animator);
        // Tells RecyclerView that its size may change as the contents change.
        listView.setHasFixedSize(false);
    }
}
