package com.braraNia.ui.onboarding.TravelPrefOnboard;

import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;

/**
 * Shows and hides the route bottom sheet, and passes its close and edit clicks on to a callback
 * after the sheet has started hiding.
 */
public class TPRouteBottomSheetManager {

    private OnBottomSheetActionCallback callback;

    public interface OnBottomSheetActionCallback{
        void onClose();
        void onEditRouteChosen();
    }



    private final BottomSheetBehavior sheetBehavior;

    public TPRouteBottomSheetManager(BottomSheetBehavior sheetBehavior, ConstraintLayout view){
        this.sheetBehavior = sheetBehavior;
        // Wires the @OnClick methods below to views inside the given layout. The binding class
        // calls those methods directly, so they must not be private.
        ButterKnife.bind(this,view);

    }
    public void showSheet(){
        this.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        this.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    public void hideSheet(){
        // STATE_HIDDEN needs a hideable behavior. A zero peek height leaves nothing showing if the
        // sheet is later collapsed.
        this.sheetBehavior.setHideable(true);
        this.sheetBehavior.setPeekHeight(0);
        this.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @OnClick(R.id.iv_route_bottomsheet_close)
    void closeRouteBottomSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (callback != null) {
            // The callback runs about a second after the hide starts. The field is read again when
            // the post runs, and nothing is called if it has been cleared by then.
            new Handler().postDelayed(() -> notifyClose(), 1000);
        }
    }

    private void notifyClose(){
        if (this.callback != null) this.callback.onClose();
    }

    /**
     * Replaces any earlier callback. Passing null stops notifications, including ones still pending.
     */
    public void setCallBack(OnBottomSheetActionCallback callBack){
         this.callback = callBack;
        
    }

    @OnClick(R.id.iv_map_edit)
    void editMapRoute(){
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (callback != null) {
            // Uses the same one-second delay as close, so both actions reach the caller at the
            // same point after hiding.
            new Handler().postDelayed(() -> notifyEditRoute(), 1000);
        }

    }
    private void notifyEditRoute(){
        if (this.callback != null) this.callback.onEditRouteChosen();
    }
}
