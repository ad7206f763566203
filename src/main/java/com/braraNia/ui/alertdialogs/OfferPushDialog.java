/*
 * Dialog activity started for a push offer, showing its title and message with an OK button that
 * closes it. mapMessagesToViews gives the text for each view id. onPostInflate sizes the image and
 * the window. Touching outside, pressing back or tapping OK all finish the activity.
 */
package com.braraNia.ui.alertdialogs;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.braraNia.R;
import com.braraNia.backend.model.PushDataModel;

import java.util.HashMap;

public class OfferPushDialog extends BaseDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_notif_dialog;
    }

    @Override
    protected ButtonInfo getPositiveButton() {
        ButtonInfo btnInfo = new ButtonInfo();
        btnInfo.btnId = R.id.offer_ok;
        btnInfo.buttonLabel = R.string.dialog_ok;
        return btnInfo;
    }

    @Override
    protected ButtonInfo getNegativeButton() {
        return null;
    }


    /**
     * No negative button is defined, so there is nothing to handle here.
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
        // Title and message go to their view ids exactly as given, null values included.
        maps.put(R.id.push_notif_offer_title, pushDataModel.getTitle());
        maps.put(R.id.push_notif_offer_message, pushDataModel.getMessage());
        return maps;
    }

    @Override
    protected void onPostInflate(View inflatedView) {
        // Looked up on the activity; if the layout has no such view, neither the image listener
        // nor the window size is set.
        final ImageView imageView = (ImageView) findViewById(R.id.push_notif_imv);
        if (imageView != null) {
            // Runs on every layout pass of the image view and sets its size again from mImagePath
            // each time.
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int rigth, int bottom, int beforeLeft, int beforeTop, int beforeRight, int beforeBottom) {
                    // With an image path, the image fills its parent and FIT_XY stretches it to
                    // fit; without one, it becomes a centered square of
                    // push_dialog_app_upgrade_imagesize.
                    if (!TextUtils.isEmpty(mImagePath)) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.CENTER;
                        imageView.setLayoutParams(params);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    } else {
                        int imageSize = (int) getResources().getDimension(R.dimen.push_dialog_app_upgrade_imagesize);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageSize, imageSize);
                        params.gravity = Gravity.CENTER;
                        imageView.setLayoutParams(params);

                    }
                }
            });
            // Copies the current window attributes so that only width and height change: the width
            // wraps its content and the height is the push_dialog_height dimension, truncated to
            // pixels.
            WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
            windowParams.copyFrom(getWindow().getAttributes());
            windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

            int height = (int) getResources().getDimension(R.dimen.push_dialog_height);
            windowParams.height = height;
            getWindow().setAttributes(windowParams);
        }

        // A touch outside the window finishes the activity.
        setFinishOnTouchOutside(true);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
