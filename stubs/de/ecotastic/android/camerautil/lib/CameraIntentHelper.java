// Stand-in for the ecotastic camera util's CameraIntentHelper, in the modified form the app calls:
// asks the camera app for a photo written to a new file in the app's external pictures folder and
// reports the outcome to the callback. Request code 1 is the one the app's result handling expects.
package de.ecotastic.android.camerautil.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraIntentHelper {

    public static final int REQUEST_CODE_TAKE_PHOTO = 1;

    private final CameraIntentHelperCallback mCallback;
    private Date mDateCameraIntentStarted;
    private Uri mPhotoUri;

    public CameraIntentHelper(CameraIntentHelperCallback callback) {
        mCallback = callback;
    }

    /**
     * The Uri the camera app was asked to write to; null when no photo was found.
     */
    public Uri getPhotoUri() {
        return mPhotoUri;
    }

    public void startCameraIntent(Activity activity) {
        Intent intent = createCameraIntent(activity);
        if (intent == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            mCallback.logException(e);
            mCallback.onCouldNotTakePhoto();
        }
    }

    public void startCameraIntent(Fragment fragment) {
        Intent intent = createCameraIntent(fragment.getActivity());
        if (intent == null) {
            return;
        }
        try {
            fragment.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            mCallback.logException(e);
            mCallback.onCouldNotTakePhoto();
        }
    }

    /**
     * Null, after telling the callback, when there is no external storage to write the photo to.
     */
    private Intent createCameraIntent(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (dir == null) {
            mCallback.onSdCardNotMounted();
            return null;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mDateCameraIntentStarted = new Date();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(mDateCameraIntentStarted) + ".jpg";
        mPhotoUri = Uri.fromFile(new File(dir, name));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        return intent;
    }

    /**
     * Pass the result of the camera request on as is; other request codes are ignored.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_TAKE_PHOTO) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            File photo = mPhotoUri == null ? null : new File(mPhotoUri.getPath());
            if (photo != null && photo.length() > 0) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photo.getPath(), bounds);
                mCallback.onPhotoUriFound(mDateCameraIntentStarted, mPhotoUri, bounds.outWidth);
            } else {
                mPhotoUri = null;
                mCallback.onPhotoUriNotFound();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mPhotoUri != null) {
                mCallback.deletePhotoWithUri(mPhotoUri);
                mPhotoUri = null;
            }
            mCallback.onCanceled();
        } else {
            mPhotoUri = null;
            mCallback.onCouldNotTakePhoto();
        }
    }
}
