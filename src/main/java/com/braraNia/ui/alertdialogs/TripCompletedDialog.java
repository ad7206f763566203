/*
 * Dialog activity telling the user a trip is finished, showing the title, source, destination and
 * fare from the push data with a single OK button that closes it.
 */
package com.braraNia.ui.alertdialogs;

import com.braraNia.R;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.ui.ZifyApplication;

import java.util.HashMap;

/**
 * Dialog to show that trip is completed.
 */
public class TripCompletedDialog extends BaseDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.push_notif_tripcomplete_dialog;
    }

    @Override
    protected ButtonInfo getPositiveButton() {
        ButtonInfo btnInfo = new ButtonInfo();
        // Reuses the accept button id with the platform OK label.
        btnInfo.btnId = R.id.accept_ride_btn;
        btnInfo.buttonLabel = android.R.string.ok;
        return btnInfo;
    }

    @Override
    protected ButtonInfo getNegativeButton() {
        return null;
    }


    /**
     * No negative button is defined, so this does nothing.
     */
    @Override
    protected void onNegativeBtnClicked() {
        // do nothing
    }

    @Override
    protected void onPositiveBtnClicked() {
        finish();
    }

    @Override
    protected HashMap<Integer, String> mapMessagesToViews(PushDataModel pushDataModel) {
        HashMap<Integer, String> maps = new HashMap<>();
        maps.put(R.id.ride_label, pushDataModel.getTitle());
        maps.put(R.id.push_notif_tcomplete_src, pushDataModel.getRideDetails().getSrcAddress());
        maps.put(R.id.push_notif_tcomplete_dest, pushDataModel.getRideDetails().getDestAddress());
        // The fare text is the cached currency symbol, a space and the ride amount; for the symbol
        // "$" and the amount 120, the view shows "$ 120".
        maps.put(R.id.push_notif_req_timestamp, ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrencySymbol() + " " + pushDataModel.getRideDetails().getAmount());
        return maps;
    }
}
