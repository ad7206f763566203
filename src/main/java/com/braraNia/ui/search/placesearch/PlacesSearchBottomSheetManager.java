/*
 * Drives a bottom sheet that shows either a progress spinner or a failure layout for a place
 * search, keyed by integer action codes. Callers pass an action to showSheet, which ignores a
 * repeat of the current action, collapses the sheet and then expands or hides it according to the
 * action. hideSheet, also reached from the bound OK button, hides the sheet. The spinner and
 * failure layout are bound from the container passed to the constructor, so they exist before any
 * call.
 */
package com.braraNia.ui.search.placesearch;

import android.support.annotation.UiThread;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.ui.widgets.CircularProgressView;
import com.braraNia.utils.LogUtils;

public class PlacesSearchBottomSheetManager {

    public final static int NO_ACTION = -1;
    public final static int ACTION_LOCATION_UNRESOLVED = 0x1103;
    public final static int ACTION_DEST_UNRESOLVED = 0x1104;
    public final static int ACTION_PLEASE_WAIT = 0x1105;
    public final static int ACTION_REMOVE_PLEASE_WAIT = 0x1106;
    public final static int ACTION_SUCESS = 0x1107;
    public final static int ACTION_OK_DONE = 0x1108;
    private final static String TAG = PlacesSearchBottomSheetManager.class.getSimpleName();
    private final BottomSheetBehavior bottomSheetBehavior;
    @BindView(R.id.bottom_sheet_progress)
    CircularProgressView progressView;
    @BindView(R.id.btmsheet_fail_layout)
    LinearLayout mFailLayout;
    /**
     * Last accepted action. It starts at 0, which matches no constant, so the first real action is
     * always accepted. hideSheet does not reset it, so repeating the last action after hiding is
     * ignored.
     */
    private volatile int currentAction = 0;

    public PlacesSearchBottomSheetManager(BottomSheetBehavior bottomSheetBehavior, FrameLayout progressContainer) {
        this.bottomSheetBehavior = bottomSheetBehavior;
        // ButterKnife binds the view fields and the OK button click here; without this,
        // progressView and mFailLayout stay null and showSheet would throw.
        ButterKnife.bind(this, progressContainer);
    }

    @UiThread
    public void showSheet(int action, String string) {
        // Duplicate and NO_ACTION calls return before any state or view change.
        if (currentAction == action || action == NO_ACTION)
            return;
        currentAction = action;

        LogUtils.LOGI(TAG, "Action Received=" + describeAction(currentAction));
        // Every accepted action collapses the sheet first. Only the location-unresolved and
        // please-wait cases go on to expand it, and codes with no case (for example
        // ACTION_DEST_UNRESOLVED or ACTION_OK_DONE) leave it collapsed with the views unchanged.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        switch (action) {
            case ACTION_LOCATION_UNRESOLVED: {
                progressView.setVisibility(View.INVISIBLE);
                mFailLayout.setVisibility(View.VISIBLE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            break;
            case ACTION_PLEASE_WAIT:
                mFailLayout.setVisibility(View.INVISIBLE);
                progressView.setVisibility(View.VISIBLE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case ACTION_SUCESS:
                LogUtils.LOGI(TAG, "Removing bottom sheet...");
                progressView.setVisibility(View.INVISIBLE);
                hideSheet();
                break;
        }
    }

    @OnClick(R.id.bottom_sheet_okdone)
    void onOkPress() {
        hideSheet();
    }

    public void hideSheet() {
        progressView.setVisibility(View.INVISIBLE);
        // STATE_HIDDEN is only honoured on a hideable behaviour, so hideable is set and the peek
        // height zeroed before the state change.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private String describeAction(int action){
        switch (action){
            case ACTION_SUCESS:
                return "ACTION_SUCESS";
            case ACTION_PLEASE_WAIT:
                return "ACTION_PLEASE_WAIT";
            case ACTION_DEST_UNRESOLVED:
                return "ACTION_DEST_UNRESOLVED";
            case ACTION_LOCATION_UNRESOLVED:
                return "ACTION_LOCATION_UNRESOLVED";
        }
        // Codes with no name here, such as ACTION_REMOVE_PLEASE_WAIT, are logged as "Action
        // Received=null".
        return null;
    }

    public interface OnBottomSheetActionCallback {
        /**
         * Will be called when any action is performed by user
         * @param action  the action to perform
         * @param complete whether to complete current action or abort
         */
        void onActionPerformed(int action, boolean complete);
    }
}
