package com.braraNia.ui.home;

import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;

// To handle modifications of state of the bottom sheet and user interaction with the bottom sheet
// Bottom sheet will ask the rider to choose between rider mode or co-rider mode
public class HomeBottomSheetManager {
    private final BottomSheetBehavior sheetBehavior;
    private OnBottomSheetActionCallback callback;

    /**
     * Binding wires btn_co_mode and btn_rider_mode inside layout to the click methods below; both
     * ids must exist in that layout or binding throws.
     */
    public HomeBottomSheetManager(BottomSheetBehavior sheetBehavior, ConstraintLayout layout) {

        this.sheetBehavior = sheetBehavior;
        ButterKnife.bind(this, layout);

    }

    public void showSheet() {
        //Sheet is collapsed first
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        //sheet shown with the mode
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick(R.id.btn_co_mode)
    void carOwnerMode() {
        // User has now chosen car owner/co-rider mode
        // Hide the bottom sheet and notify the callback after a delay of 1 sec
        try {
            // Hideable is not set here, unlike hideSheet. If setState throws, the exception is
            // swallowed and no callback is scheduled.
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            // Handler() uses the calling thread's looper. callback is checked now and read again
            // after 1000 ms; nothing is called if it has been cleared by then.
            if (callback != null) new Handler().postDelayed(this::notifyCoModeChosen, 1000);
        } catch (Exception ex) {
            // Failures while changing the sheet state are ignored
        }
    }

    private void notifyCoModeChosen() {
        if (callback != null) callback.onCoModeChosen();
    }

    @OnClick(R.id.btn_rider_mode)
    void riderMode() {
        // User has chosen rider mode
        // Hide the bottom sheet and notify the callback after a delay of 1 sec
        try {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            if (callback != null) new Handler().postDelayed(this::notifyRiderModeChosen, 1000);
        } catch (Exception ex) {
            // Failures while changing the sheet state are ignored
        }
    }

    private void notifyRiderModeChosen() {
        if (callback != null) callback.onRiderModeChosen();
    }

    public void setCallBack(OnBottomSheetActionCallback callback) {
        this.callback = callback;
    }

    public void hideSheet() {
        // Set first because the behaviour accepts STATE_HIDDEN only on a hideable sheet.
        sheetBehavior.setHideable(true);
        // With a peek height of 0, nothing shows even if the sheet later collapses.
        sheetBehavior.setPeekHeight(0);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

    }

    public interface OnBottomSheetActionCallback {
        void onRiderModeChosen();

        void onCoModeChosen();
    }
}
