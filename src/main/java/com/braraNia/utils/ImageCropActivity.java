/*
 * Shows an image file in a crop view, lets the user rotate and crop it, and saves the JPEG result
 * back over the same file before returning its Uri. The caller passes the path under IMAGE_PATH
 * and may add a Bundle from ExtraOptionsBuilder under BUNDLE_EXTRA_OPTIONS. onCreate configures
 * the view, and a one-time layout listener then loads a sampled bitmap and reveals the done
 * button. The done click crops and saves asynchronously, ending in onPhotoProcessFinished, which
 * sets the result and finishes.
 */
package com.braraNia.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.braraNia.R;
import com.braraNia.ui.common.BaseActivity;

import java.io.File;

public class ImageCropActivity extends BaseActivity implements ProfilePhotoHelper.OnPhotoActivityResultHandler {

    private static final String LOG_TAG = "ImageCropActivity";

    public static final String IMAGE_PATH = "image_path";
    private String imagePath;

    @BindView(R.id.cropImageView)
    CropImageView mCroppedImageView;

    @BindView(R.id.done)
    ImageButton mDone;

    static {
        // Runs once when the class loads, before any instance inflates its layout, so AppCompat
        // can inflate vector drawables referenced from this screen's resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        ButterKnife.bind(this);

        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        // An empty or null path ends the activity without a result, which the caller sees as
        // RESULT_CANCELED. The return keeps the rest of onCreate from configuring the view for a
        // missing path.
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(this, getString(R.string.image_cropper_noimage), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        Bundle options = getIntent().getBundleExtra(ExtraOptionsBuilder.BUNDLE_EXTRA_OPTIONS);
        if (options != null) {
            // build() stores the mode as the enum's string form and valueOf parses it back, so
            // both sides rely on toString returning the constant name.
            CropImageView.CropMode cropMode = CropImageView.CropMode.valueOf(options.getString(ExtraOptionsBuilder.CROP_MODE));
            boolean saveRectOnly = options.getBoolean(ExtraOptionsBuilder.SAVE_RECT_ONLY, false);
            if (saveRectOnly) {
                cropMode = CropImageView.CropMode.CIRCLE_SQUARE;
            }

            if (options.getBundle(ExtraOptionsBuilder.CUSTOM_CROP_TUPLE) != null) {
                Bundle customCropTuple = options.getBundle(ExtraOptionsBuilder.CUSTOM_CROP_TUPLE);
                mCroppedImageView.setCustomRatio(customCropTuple.getInt(ExtraOptionsBuilder.CUSTOM_CROP_X),
                        customCropTuple.getInt(ExtraOptionsBuilder.CUSTOM_CROP_Y));
            }
            mCroppedImageView.setCropMode(cropMode);

            // build() always writes this key, with 0 by default, so the minimum frame size changes
            // only when the caller set a positive value. For example, 120 gives a 120 dp minimum.
            if (options.getInt(ExtraOptionsBuilder.CROP_MIN_SIZE) > 0) {
                mCroppedImageView.setMinFrameSizeInDp(options.getInt(ExtraOptionsBuilder.CROP_MIN_SIZE));
            }
        }

        // Decoding waits for layout because the target size comes from the view's measured width
        // and height, which are not known before the view is laid out.
        mCroppedImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left,
                                       int top,
                                       int right,
                                       int bottom,
                                       int oldLeft,
                                       int oldTop,
                                       int oldRight,
                                       int oldBottom) {
                // Removed first so that later layout passes do not decode the bitmap again.
                mCroppedImageView.removeOnLayoutChangeListener(this);
                // Decode the image from path into a bitmap
                mCroppedImageView.setImageBitmap(ProfilePhotoHelper.decodeAndSampleBitmap(imagePath, mCroppedImageView.getMeasuredWidth(),
                        mCroppedImageView.getMeasuredHeight()));
                // The done button is made visible only here, after the bitmap has been set.
                mDone.setVisibility(View.VISIBLE);
            }
        });
        mCroppedImageView.setAnimationEnabled(true);
    }

    @OnClick(R.id.done)
    public void onClick() {
        showProgressDialog();
        mCroppedImageView.setCompressFormat(Bitmap.CompressFormat.JPEG);
        mCroppedImageView.setCompressQuality(80);
        // The Uri built from imagePath is where the cropped JPEG, at quality 80, is saved, so it
        // replaces the original file. Both callbacks hide the progress dialog before reporting the
        // outcome.
        mCroppedImageView.startCrop(Uri.fromFile(new File(imagePath)),
                null,
                new SaveCallback() {
                    @Override
                    public void onSuccess(Uri outputUri) {
                        hideProgressDialog();
                        onPhotoProcessFinished(true);
                    }

                    @Override
                    public void onError() {
                        hideProgressDialog();
                        onPhotoProcessFinished(false);
                    }
                });

    }


    @OnClick(R.id.image_crop_rotateleft)
    void rotateLeft() {
        mCroppedImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D, 200);
    }

    @OnClick(R.id.image_crop_rotateright)
    void rotateRight() {
        mCroppedImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D, 200);
    }

    @Override
    public void onPhotoProcessFinished(boolean processSuccessful) {
        // On success the result data is a Uri for imagePath, which now holds the cropped image.
        if (processSuccessful) {
            // Return the uri of the cropped image
            Uri croppedImageUri = Uri.fromFile(new File(imagePath));
            setResult(Activity.RESULT_OK, new Intent().setData(croppedImageUri));
            finish();
        } else {
            // On failure the caller gets RESULT_CANCELED and no data, so there is no Uri to read.
            Toast.makeText(ImageCropActivity.this, "Unable to process image", Toast.LENGTH_SHORT).show();
            // Return without result data
            setResult(Activity.RESULT_CANCELED, null);
            finish();
        }
    }


    /**
     * Builds the options Bundle that onCreate reads. The defaults are FREE mode, a minimum size of
     * 0, no custom ratio and no forced CIRCLE_SQUARE mode.
     */
    public static class ExtraOptionsBuilder {
        public static final String BUNDLE_EXTRA_OPTIONS = "extra_options";

        public static final String CROP_MODE = "crop_mode";
        public static final String CROP_MIN_SIZE = "crop_min_size";
        public static final String CUSTOM_CROP_TUPLE = "custom_crop_tuple";
        public static final String CUSTOM_CROP_X = "custom_crop_x";
        public static final String CUSTOM_CROP_Y = "custom_crop_y";
        public static final String SAVE_RECT_ONLY = "save_rect_only";

        private Bundle customCropTuple;
        private int minSizeInDp = 0;
        private CropImageView.CropMode cropMode = CropImageView.CropMode.FREE;
        private boolean returnRectImage = false;

        public ExtraOptionsBuilder minSizeInDp(int minSizeInDp) {
            this.minSizeInDp = minSizeInDp;
            return this;
        }

        public ExtraOptionsBuilder cropMode(@NonNull CropImageView.CropMode cropMode) {
            this.cropMode = cropMode;
            return this;
        }

        public ExtraOptionsBuilder shouldReturnRectImage(boolean returnRectImage) {
            this.returnRectImage = returnRectImage;
            return this;
        }

        /**
         * Each call replaces any earlier ratio with a new nested Bundle. onCreate passes x and y
         * to setCustomRatio, for example 16 and 9 for a 16:9 frame.
         */
        public ExtraOptionsBuilder setCustomCropXY(int x, int y) {
            customCropTuple = new Bundle();
            customCropTuple.putInt(CUSTOM_CROP_X, x);
            customCropTuple.putInt(CUSTOM_CROP_Y, y);
            return this;
        }

        /**
         * Always writes the minimum size, the mode and the rectangle flag, and adds the ratio
         * Bundle only if setCustomCropXY was called. For example,
         * cropMode(SQUARE).minSizeInDp(100) yields crop_mode "SQUARE", crop_min_size 100 and
         * save_rect_only false.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putInt(CROP_MIN_SIZE, minSizeInDp);
            bundle.putString(CROP_MODE, cropMode.toString());

            if (customCropTuple != null) {
                bundle.putBundle(CUSTOM_CROP_TUPLE, customCropTuple);
            }
            bundle.putBoolean(SAVE_RECT_ONLY, returnRectImage);

            return bundle;
        }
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
