/*
 * Finds the fragment's four views by id in the given root, stores them in its fields, and sends
 * clicks on the search button to the fragment's onClick through a debouncing listener. unbind
 * clears those fields and the listener; it works once, and a second call throws
 * IllegalStateException.
 */
package com.braraNia.ui.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;
import com.braraNia.ui.common.LoadingLayout;

public class DrivesFragment_ViewBinding implements Unbinder {
    private DrivesFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View searchButtonView;

    @UiThread
    public DrivesFragment_ViewBinding(final DrivesFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw if an id is missing or has the wrong type, and the quoted
        // text names the field in that error.
        target.mNoDrivesLayout = Utils.findRequiredViewAsType(source, R.id.no_drives_rl, "field 'mNoDrivesLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSearch, "field 'mSearchBtn' and method 'onClick'");
        target.mSearchBtn = Utils.castView(view, R.id.btnSearch, "field 'mSearchBtn'", LinearLayout.class);
        searchButtonView = view;
        // Debouncing drops clicks that come before the previous one has been handled, so a quick
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mDrivesRecyclerView = Utils.findRequiredViewAsType(source, R.id.drives_list, "field 'mDrivesRecyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressBar'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrivesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoDrivesLayout = null;
        target.mSearchBtn = null;
        target.mDrivesRecyclerView = null;
        target.progressBar = null;

        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}
