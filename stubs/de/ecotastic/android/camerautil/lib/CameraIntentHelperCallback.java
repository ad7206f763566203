// Stand-in for the ecotastic camera util's CameraIntentHelperCallback, in the modified form the app
// implements: what became of a photo asked of the camera app.
package de.ecotastic.android.camerautil.lib;

import android.net.Uri;

import java.util.Date;

public interface CameraIntentHelperCallback {

    /**
     * The camera app wrote the photo to photoUri (a file Uri). photoWidth is its width in pixels.
     */
    void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int photoWidth);

    /**
     * The camera app said it took the photo, but there is none at the Uri it was given.
     */
    void onPhotoUriNotFound();

    void deletePhotoWithUri(Uri photoUri);

    void logException(Exception e);

    void onCanceled();

    void onCouldNotTakePhoto();

    void onSdCardNotMounted();
}
