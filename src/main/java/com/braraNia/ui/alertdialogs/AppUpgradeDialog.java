/*
 * Full-screen activity dialog that asks the user to upgrade the app, built on BaseDialog from a
 * PushDataModel passed in the launching intent. The positive button opens the Play Store and the
 * cancel button closes the dialog. Both the cancel button and back handling are suppressed when
 * isforcedUpgrade() returns 1. A non-empty push message goes into app_upgrade_text, and
 * onPostInflate resizes the window and makes any image fill its container.
 */
package com.braraNia.ui.alertdialogs;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.braraNia.R;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.utils.Utils;

import java.util.HashMap;

public class AppUpgradeDialog extends BaseDialog {

    @BindView(R.id.push_notif_imv)
    ImageView imageView;

    @Override
    protected ButtonInfo getPositiveButton() {
        ButtonInfo info = new ButtonInfo();
        info.btnId = R.id.open_play_store_btn;
        info.buttonLabel = R.string.open_play_store;
        return info;
    }

    @Override
    protected ButtonInfo getNegativeButton() {
        ButtonInfo buttonInfo = new ButtonInfo();
        buttonInfo.btnId = R.id.cancel_action;
        buttonInfo.buttonLabel = R.string.cancel;
        // A forced upgrade leaves the user only the Play Store button; BaseDialog reads hidden and
        // sets the button to GONE.
        if(mDataModel.isforcedUpgrade() == 1) {
            buttonInfo.hidden = true;
        }
        return buttonInfo;
    }

    @Override
    protected void onPositiveBtnClicked() {
        Utils.launchPlayStore(this);
    }

    @Override
    protected void onNegativeBtnClicked() {
        finish();
    }

    @Override
    protected HashMap<Integer, String> mapMessagesToViews(PushDataModel dataModel) {
        // Returning null for an empty message is allowed: BaseDialog.showMessages skips a null or
        // empty map, so the layout keeps its own text.
        HashMap<Integer, String> map = null;
        if(!TextUtils.isEmpty(dataModel.getMessage())) {
            map = new HashMap<>();
            map.put(R.id.app_upgrade_text, dataModel.getMessage());
        }
        return map;
    }

    @Override
    protected void onPostInflate(final View view) {
        if(!TextUtils.isEmpty(mImagePath)) {
            final ImageView imv = (ImageView)findViewById(R.id.push_notif_imv);
            // Runs on every layout change of the image and resets it to fill its parent, centered
            // and stretched with FIT_XY. These are FrameLayout params, so the image's parent must
            // accept them.
            imv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    imv.setLayoutParams(params);
                    imv.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            });
        }

        // Replaces the MATCH_PARENT width set in BaseDialog.onCreate with WRAP_CONTENT and a fixed
        // height from push_dialog_height. This works because onPostInflate runs after that
        // setLayout call.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = (int)getResources().getDimension(R.dimen.push_dialog_height);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored for a forced upgrade; otherwise control passes to BaseDialog's override.
        if(mDataModel.isforcedUpgrade() == 1) {
            //do nothing
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.push_app_upgrade;
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }
}
