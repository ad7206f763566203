/*
 * Lets a screen take a photo with the camera or pick one from a gallery app, copy it into app
 * storage, and promote it to a fixed file for each photo type. A chooser dialog records the photo
 * type, and the caller then opens the camera through CameraIntentHelper or a gallery chooser. The
 * caller passes the activity result to handlePhotoActivityResult, which copies the image into a
 * single temporary file. confirmPhoto then copies that temporary file over the type's final file.
 * The singleton keeps the current type, the temporary file and the camera URI between these calls,
 * so one flow must finish before the next starts.
 */
package com.braraNia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quickblox.core.io.IOUtils;
import com.braraNia.R;
import com.braraNia.ui.ZifyApplication;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Helper for choosing, capturing and storing photos. It is using {@link CameraIntentHelper} for simpler saving
 * and managing of result received in onActivityResult for image taken with camera.
 *
 */

public final class ProfilePhotoHelper implements CameraIntentHelperCallback{

    /**
     * Indices of the two items in showPhotoSourceDialog, in that order, and the request code used
     * by the gallery overloads that take no code.
     */
    public static final int DIALOG_ITEM_TAKE_PHOTO = 0;
    public static final int DIALOG_ITEM_CHOOSE_LIBRARY = 1;
    public static final int INTENT_GALLERY_CHOOSE_PIC = 2;

    public static final String ZIFY_PHOTO_DIR = "zify_photos";
    public static final String ZIFY_SUPPORT_PHOTO_DIR = "support_attachments";
    public static final String QUICKBLOX_USER_PICS = "qb_u_pics";
    public static final String PHOTO_TEMP = "user_pic_temp";
    public static final String QBUSER_PROFILE_PIC = "qbuser_profile.jpg";
    public static final String PROFILE_PHOTO_NAME = "user_profile_pic_0.jpg";
    public static final String PUSH_IMAGE_FILE = "push_downloaded_image";

    /**
     * Selects the storage file and the dialog title; getPhotoFile has no file for PHOTO_TYPE_TEMP
     * and throws for it.
     */
    public enum PhotoTypes {

        PHOTO_TYPE_PROFILE(17),
        PHOTO_TYPE_VEHICLE(18),
        PHOTO_TYPE_IDCARD(19),
        PHOTO_TYPE_TEMP(20),
        PHOTO_TYPE_QBPROFILE(21); // Profile image for Quickblox
        private final int code;

        private PhotoTypes(int code) {
            this.code = code;
        }
    }

    private static final String logTag = ProfilePhotoHelper.class.getSimpleName();

    /**
     * Single shared instance whose fields carry state across the dialog, the activity result and
     * confirmPhoto.
     */
    private final static ProfilePhotoHelper instance = new ProfilePhotoHelper();
    /**
     * Set by the onPhotoUriFound callback, and again from cameraHelper after a camera result.
     */
    private Uri photoUri;
    /**
     * Copied-in photo waiting for confirmPhoto; each successful result replaces it, and a
     * successful confirm clears it.
     */
    private File temporaryPhoto = null;

    //Set when we have chosen the type of photo we are managing.
    private PhotoTypes photoType = PhotoTypes.PHOTO_TYPE_PROFILE;
    /**
     * Built with this object as its callback, so camera events arrive at the overrides below.
     */
    private CameraIntentHelper cameraHelper = new CameraIntentHelper(this);
    
    /**
     * Target file of the last confirmPhoto; it stays set only when that confirm found no temporary
     * photo, and getPhoto returns it while the file exists.
     */
    private volatile File finalPhoto;

    private ProfilePhotoHelper() {
    }

    public static ProfilePhotoHelper getInstance() {
        return instance;
    }

    public interface OnPhotoOptionChooserCallback {
        void onItemSelected(int which);
    }

    public interface OnPhotoActivityResultHandler {
        void onPhotoProcessFinished(boolean success);
    }

    @Override
    public void onPhotoUriFound(Date photoCaptureTime, Uri uri, int width) {
        photoUri = uri;
    }

    @Override
    public void onPhotoUriNotFound() {

    }

    /**
     * Uses the application instance as the context, not the caller's.
     */
    @Override
    public void deletePhotoWithUri(Uri uri) {
        UiUtils.deleteImageWithUriIfExists(uri, ZifyApplication.getInstance());
    }

    @Override
    public void logException(final Exception e) {

    }

    @Override
    public void onCanceled() {

    }

    @Override
    public void onCouldNotTakePhoto() {

    }

    @Override
    public void onSdCardNotMounted() {

    }

    /**
     * Stores the type before the dialog shows, so a later getPhotoFile resolves to that type's
     * file; only the two known item indices are forwarded, and any other click is ignored.
     */
    public void choosePhotoSource(@NonNull Activity activity, PhotoTypes type,
                                  @NonNull final OnPhotoOptionChooserCallback callback) {
        this.photoType = type;
        showPhotoSourceDialog(activity, this.photoType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DIALOG_ITEM_TAKE_PHOTO) {
                    callback.onItemSelected(DIALOG_ITEM_TAKE_PHOTO);
                } else if (which == DIALOG_ITEM_CHOOSE_LIBRARY) {
                    callback.onItemSelected(DIALOG_ITEM_CHOOSE_LIBRARY);
                }
            }
        });
    }

    /**
     * Unlike the activity overload, this forwards whatever index was clicked, without filtering.
     */
    public void choosePhotoSource(@NonNull Fragment fragment, PhotoTypes type,
                                  @NonNull final OnPhotoOptionChooserCallback callback) {
        this.photoType = type;
        showPhotoSourceDialog(fragment.getActivity(), this.photoType,
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onItemSelected(which);
            }
        });
    }

    /**
     * handlePhotoActivityResult recognises only request code 1 and INTENT_GALLERY_CHOOSE_PIC, so
     * the caller must handle results sent with any other code itself.
     */
    public void openGalleryApp(@NonNull Activity activity, int profilePhotoActivityCode) {
        Intent pickImage = getGalleryIntent(activity);
        if (pickImage != null) {
            activity.startActivityForResult(pickImage, profilePhotoActivityCode);
        }
    }

    public void openGalleryApp(@NonNull Activity activity) {
        Intent pickImage = getGalleryIntent(activity);
        if (pickImage != null) {
            activity.startActivityForResult(pickImage, INTENT_GALLERY_CHOOSE_PIC);
        }
    }

    /**
     * Started from the fragment, so the result comes back to the fragment's onActivityResult.
     */
    public void openGalleryApp(@NonNull Fragment fragment) {
        Intent pickImage = getGalleryIntent(fragment.getActivity());
        if (pickImage != null) {
            fragment.startActivityForResult(pickImage, INTENT_GALLERY_CHOOSE_PIC);
        }
    }

    /**
     * Returns null, after a short toast, when resolveActivity finds no app that can handle the
     * chooser.
     */
    private Intent getGalleryIntent(@NonNull Activity activity) {
        Intent intentGetImage = createGalleryChooserIntent(activity);
            if (intentGetImage.resolveActivity(activity.getPackageManager()) == null) {
                Toast.makeText(activity, R.string.profile_picker_error_no_camera, Toast.LENGTH_SHORT).show();
                return null;
            }
        return intentGetImage;
    }

    /**
     * CameraIntentHelper launches the camera and keeps the capture URI, and
     * handlePhotoActivityResult reads the URI back from that helper.
     */
    public void openCamera(Activity activity) {
        cameraHelper.startCameraIntent(activity);
    }

    public void openCamera(Fragment fragment) {
        cameraHelper.startCameraIntent(fragment);
    }



    private static void showPhotoSourceDialog(@NonNull Activity context, PhotoTypes type,
                                              @Nullable DialogInterface.OnClickListener clickListener) {

        // The default title covers the profile, Quickblox and temp types; only ID card and vehicle
        // have their own title.
        int title = R.string.add_photo;
        switch (type) {
            case PHOTO_TYPE_IDCARD:
                title = R.string.choose_idcard;
                break;
            case PHOTO_TYPE_VEHICLE:
                title = R.string.choose_vehicle_details;
                break;
        }

        // Item order must match DIALOG_ITEM_TAKE_PHOTO (0) and DIALOG_ITEM_CHOOSE_LIBRARY (1).
        UiUtils.showChoiceDialog(context,
                new String[] { context.getString(R.string.take_photo),
                        context.getString(R.string.choose_from_library) }, title,
                clickListener);
    }

    @NonNull
    private Intent createGalleryChooserIntent(@NonNull Context context) {
        // Asks for any image MIME type through ACTION_GET_CONTENT and wraps it in a chooser titled
        // with the add-photo string.
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.setType("image/*");
        return Intent.createChooser(getContentIntent, context.getString(R.string.add_photo));
    }

    @NonNull
    private File getPhotoFile(Context context) {
        // Each type maps to a fixed file name, so a new confirm overwrites the previous photo of
        // that type; profile, ID card and vehicle share one folder, and the Quickblox profile has
        // its own.
        switch (photoType) {
            case PHOTO_TYPE_IDCARD:
                return ProfilePhotoHelper.getPrivateTemporyFile(context, "user_id_card_pic_0.jpg",
                        ProfilePhotoHelper.ZIFY_PHOTO_DIR);
            case PHOTO_TYPE_PROFILE:
                return ProfilePhotoHelper.getPrivateTemporyFile(context,
                        ProfilePhotoHelper.PROFILE_PHOTO_NAME, ProfilePhotoHelper.ZIFY_PHOTO_DIR);
            case PHOTO_TYPE_VEHICLE:
                return ProfilePhotoHelper.getPrivateTemporyFile(context, "user_vehicle_pic_0.jpg",
                        ProfilePhotoHelper.ZIFY_PHOTO_DIR);
            case PHOTO_TYPE_QBPROFILE:
                return ProfilePhotoHelper.getPrivateTemporyFile(context,
                        ProfilePhotoHelper.QBUSER_PROFILE_PIC, ProfilePhotoHelper.QUICKBLOX_USER_PICS);

            default:
                // Reached for PHOTO_TYPE_TEMP.
                throw new IllegalStateException("Invalid photo type");
        }
    }

    public static File getPrivateTemporyFile(Context context, String fileName,
                                             String photoDirName) {
        // Uses the external app files dir when storage is mounted and that dir is available, and
        // the internal files dir otherwise.
        String baseFolderName = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File extFilesDir = context.getExternalFilesDir(null);
            if (extFilesDir == null) {
                // use internal files dir
                baseFolderName = context.getFilesDir().getAbsolutePath();
            } else {
                baseFolderName = extFilesDir.getAbsolutePath();
            }
        } else {
            // use internal files dir
            baseFolderName = context.getFilesDir().getAbsolutePath();
        }
        File result = null;
        if (!TextUtils.isEmpty(baseFolderName)) {
            // Only the folder is created, so the returned File may not exist yet; null is
            // returned, after a toast, only when no base folder path was found.
            File rootFile = new File(baseFolderName + File.separator + photoDirName);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            result = new File(rootFile.getAbsolutePath(), fileName);
        } else {
            Toast.makeText(context, "Error retrieving image", Toast.LENGTH_SHORT).show();
        }

        return result;
    }

    public static File createNewFileForPhoto(@NonNull Context context, @NonNull String fileName) throws IOException {
        // The name has no extension and no random part, so the same fileName always maps to the
        // same file, and an existing file is returned as it is, not emptied.
        String photo = "JPEG_" + fileName + "_";
        File photoDir = new File(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + ZIFY_PHOTO_DIR);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }

        File fileTemp = new File(photoDir.getAbsolutePath() + File.separator + photo);
        if( ! fileTemp.exists() ){
            fileTemp.createNewFile();
        }

        return fileTemp;
    }

    @NonNull
    public File getPhoto(@NonNull Context context, @NonNull ProfilePhotoHelper.PhotoTypes type) {
        // Setting the type here also changes which file a later confirmPhoto(Context) writes to.
        this.photoType = type;
        if (finalPhoto == null || !finalPhoto.exists()) {
            return getPhotoFile(context);
        }
        return finalPhoto;
    }

    /**
     * Deletes only the type's fixed file; temporaryPhoto is left untouched.
     */
    public void deletePhoto(@NonNull Context context, @NonNull PhotoTypes type) {
        this.photoType = type;
        File file = getPhotoFile(context);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public File getTemporaryProfilePhoto() {
        return temporaryPhoto;
    }

    public boolean confirmPhoto(Context context) {
        // finalPhoto is assigned before the check, so when no temporary photo exists it keeps
        // pointing at the type's file for getPhoto.
        this.finalPhoto = getPhotoFile(context);
        if (temporaryPhoto != null && temporaryPhoto.exists()) {
            Utils.copyFile(temporaryPhoto, finalPhoto);
            // Clearing both fields lets the next flow start fresh, and getPhoto then falls back to
            // the type's file, which now holds the copy.
            temporaryPhoto = null;
            finalPhoto = null;
            return true;
        }
        return false;
    }

    public boolean confirmPhoto(Context context, PhotoTypes type) {
        this.photoType = type;
        return confirmPhoto(context);
    }

    /**
     * Uses the given file as the temporary photo in place of whatever handlePhotoActivityResult
     * stored, and then confirms it for the given type.
     */
    public boolean confirmPhoto(Context context, PhotoTypes type, File photo) {
        this.photoType = type;
        this.temporaryPhoto = photo;
        return confirmPhoto(context);
    }

    /**
     * This handles activity result received for photos taken with camera or chosen from library.
     * Always pass request code, result Code and Intent as is from onActivityResult.
     *
     * @param reqCode
     * @param resultCode
     * @param data
     * @return absolute path of the retrieved temporary photo, or null if none was retrieved.
     */
    public String handlePhotoActivityResult(@NonNull Context context, final int reqCode,
                                            final int resultCode, final Intent data) {

        // Uses the application context for the file and content-resolver work below.
        Context applicationContext = context.getApplicationContext();

        // request code 1 is the camera photo request
        if ((reqCode == 1 || reqCode == INTENT_GALLERY_CHOOSE_PIC)) {
            // Only request code 1 or INTENT_GALLERY_CHOOSE_PIC gets here. A result that is not
            // RESULT_OK skips the copy, but a temporary photo left by an earlier call still makes
            // the method return that photo's path.
            if (resultCode == Activity.RESULT_OK) {
                if (reqCode == 1) {
                    //Handle photo that is returned from camera, save it to file and delete image from sd card.
                    cameraHelper.onActivityResult(context, reqCode, resultCode, data);
                    // Reads the URI from the helper, not from the onPhotoUriFound callback; a null
                    // URI ends the call and leaves temporaryPhoto unchanged.
                    photoUri = cameraHelper.getPhotoUri();
                    if (photoUri == null) {
                        return null;
                    }
                    // Copies by file path (uriPath false), then removes the original image's row
                    // from the media library.
                    temporaryPhoto = retrieveFileFromUri(applicationContext, photoUri, true, false);
                } else if (reqCode == ProfilePhotoHelper.INTENT_GALLERY_CHOOSE_PIC && data != null) {

                    //Handle photo that was chosen from gallery.
                    Uri galleryPhotoUri = data.getData();
                    if (galleryPhotoUri != null) {
                        // A gallery result is read through the content resolver, and the source
                        // image is kept.
                        temporaryPhoto = retrieveFileFromUri(applicationContext, galleryPhotoUri, false, true);
                    }
                }
            }
            if (temporaryPhoto != null && temporaryPhoto.exists()) {
                return temporaryPhoto.getAbsolutePath();
            }
        }

        return null;
    }

    /**
     * Every call writes to the one PHOTO_TEMP file, deleting its previous content first, so only
     * one temporary photo exists at a time. On IOException the partial file is deleted and null
     * is returned.
     */
    public File retrieveFileFromUri(@NonNull Context context, @NonNull Uri uri, boolean deleteImageFromMediaLibrary, boolean uriPath) {

        // Uses the fixed name PHOTO_TEMP in the shared photo folder, so each call overwrites the
        // previous temporary photo.
        File privateTemporyFile = ProfilePhotoHelper.getPrivateTemporyFile(context, PHOTO_TEMP, ProfilePhotoHelper.ZIFY_PHOTO_DIR);
        //Delete any existing photo!
        privateTemporyFile.delete();

        if (privateTemporyFile == null) {
            return privateTemporyFile;
        }

        String photoPath = null;
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream = null;
        InputStream inputStream = null;
        try {
            // A content URI is read through the content resolver; otherwise the URI's path is
            // opened as a plain file.
            if (uriPath) {
                inputStream = context.getContentResolver().openInputStream(uri);
                fileOutputStream = new FileOutputStream(privateTemporyFile);
                IOUtils.copy(inputStream, fileOutputStream);
            } else {
                photoPath = uri.getPath();
                if (photoPath == null) {
                    Log.e(logTag, "Failed to retrieve photo from gallery or camera. path=null");
                    return null;
                }

                fileInputStream = new FileInputStream(photoPath);
                fileOutputStream = new FileOutputStream(privateTemporyFile);
                if (!Utils.copyFileStreams(fileInputStream, fileOutputStream)) {
                    throw new IOException("Copying the photo failed");
                }
            }

        } catch (IOException e) {
            // The output stream is closed before the partial file is deleted; closing it again in
            // finally does no harm, because closeQuietly ignores the error.
            Log.e(logTag, "Exception ", e);
            closeQuietly(fileOutputStream);
            privateTemporyFile.delete();
            return null;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
        }

        // Removes media-store rows whose DATA column equals the copied file path, which is set
        // only on the plain-file branch.
        if (deleteImageFromMediaLibrary) {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[] { photoPath });
        }

        return privateTemporyFile;
    }

    /**
     * Ignores close errors so that cleanup never replaces the real outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The first decode reads only the dimensions, and the second decodes the pixels at the
     * computed sample size; decodeFile returns null when the file cannot be decoded.
     */
    public static Bitmap decodeAndSampleBitmap(String photoPath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(photoPath, options);
    }

    /**
     * Example: 4000x3000 at 400x300 is landscape, so the heights are compared: round(3000/300) =
     * 10. Then 12,000,000 / 100 = 120,000 is within the cap of 400*300*4 = 480,000, so 10 is kept.
     * The loop raises the size while the sampled image would still exceed four times the requested
     * pixel count.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image no larger than requested in both dimensions keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }

            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 4;
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Puts the source path under "image_path" and, only when options are given, their built form
     * under "extra_options".
     */
    public static Intent buildIntentForCropper(@NonNull Context context,
                                               @NonNull String inImagePath, @Nullable ImageCropActivity.ExtraOptionsBuilder extraOptions) {

        Intent cropIntent = new Intent(context, ImageCropActivity.class);
        cropIntent.putExtra("image_path", inImagePath);
        if (extraOptions != null) {
            cropIntent.putExtra("extra_options", extraOptions.build());
        }

        return cropIntent;
    }
}
