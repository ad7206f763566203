/*
 * Receives OneSignal pushes, turns their additional data into a PushDataModel, decodes its Base64
 * ride addresses and driver and rider names in place, and passes the model to an in-app handler
 * when the app is in the foreground or to a status-bar handler otherwise. handleNotification
 * checks the user's push setting and may first download an attached image through
 * downloadAndGetImagePath. Both returns in onNotificationProcessing give true, which tells
 * OneSignal not to show its own notification.
 */
package com.braraNia.gcm;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.backend.model.RideDetail;
import com.braraNia.backend.model.RiderProfile;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.LifeCycleListener;
import com.braraNia.ui.notification.view.InAppGcmNotificationHandler;
import com.braraNia.ui.notification.view.StatusBarGcmNotificationHandler;
import com.braraNia.utils.SharedprefClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
import static com.braraNia.utils.LogUtils.LOGE;
import static com.braraNia.utils.LogUtils.LOGI;

public class ZifyGcmListenerService extends NotificationExtenderService {

    private final static String TAG = "ZifyGcmListenerService";


    @Override
    public boolean onNotificationProcessing(OSNotificationReceivedResult notification) {



        // With no additional data there is nothing to parse, yet true is still returned, so
        // nothing at all is displayed for such a push.
        if(notification.payload == null || notification.payload.additionalData == null)
        {
            return  true;
        }

        Gson gson = new Gson();
        // additionalData is a JSON object; its toString() yields the JSON text that Gson maps onto
        // PushDataModel.
        PushDataModel pushDataModel = gson.fromJson(notification.payload.additionalData.toString(), PushDataModel.class);


        LOGI(TAG, "Push Data received=" + (pushDataModel == null ? "null" : pushDataModel.toString()), true);

        if (pushDataModel != null) {
            // Any exception from decoding or from handleNotification is logged and dropped, so no
            // notification is shown. This includes the NullPointerException thrown when ride
            // details or rider profile are absent.
            try {
                RideDetail rideDetail = pushDataModel.getRideDetails();
                // Flag 0 is Base64.DEFAULT; the decoded bytes are turned into text with the
                // platform default charset and written back onto the same RideDetail.
                String srcAddress = new String(Base64.decode(rideDetail.getSrcAddress(), 0));
                String destAddress = new String(Base64.decode(rideDetail.getDestAddress(), 0));
                String driverLastName = new String(Base64.decode(rideDetail.getDriverLastName(), 0));
                String driverFirstName = new String(Base64.decode(rideDetail.getDriverFirstName(), 0));
                rideDetail.setSrcAddress(srcAddress);
                rideDetail.setDestAddress(destAddress);
                rideDetail.setDriverFirstName(driverFirstName);
                rideDetail.setDriverLastName(driverLastName);

                RiderProfile riderProfile = pushDataModel.getRiderProfile();
                String riderFirstName = new String(Base64.decode(riderProfile.getFirstName(), 0));
                String riderLastName = new String(Base64.decode(riderProfile.getLastName(), 0));
                riderProfile.setFirstName(riderFirstName);
                riderProfile.setLastName(riderLastName);

                pushDataModel.setRideDetails(rideDetail);
                pushDataModel.setRiderProfile(riderProfile);
                handleNotification(pushDataModel);
            } catch (Exception ex) {
                LOGE(TAG, "onMessageReceived ", ex);
            }
        }
        return true;
    }

    private void handleNotification(final PushDataModel pushDataModel) {
        // The push preference is checked first, so a user who turned pushes off causes no image
        // download.
        boolean isPushNotificationON = SharedprefClass.isPushNotificationOn(ZifyApplication.getInstance().getApplicationContext());
        if (!isPushNotificationON) {
            return;
        }

        if (pushDataModel != null) {
            // The image is fetched synchronously before a handler is chosen, so the handler gets a
            // local file path, or null if the download failed.
            if (pushDataModel.hasImage()) {
                String path = downloadAndGetImagePath(pushDataModel.getImageUrl(), ZifyApplication.getInstance().getApplicationContext());
                pushDataModel.setImagePath(path);
            }

            com.braraNia.ui.notification.GcmNotificationHandler pushNotificationHandler = null;
            // Foreground state is read after the possibly slow download, so it reflects the app
            // state at the moment the notification is handed over.
            final boolean calledFromApp = LifeCycleListener.getInstance().isAppinForeground();

            if (calledFromApp) {
                pushNotificationHandler = new InAppGcmNotificationHandler(ZifyApplication.getInstance().getApplicationContext());
            } else {
                pushNotificationHandler = new StatusBarGcmNotificationHandler(ZifyApplication.getInstance().getApplicationContext());
            }
            pushNotificationHandler.handleInComingNotif(pushDataModel);
        }
    }


    /**
     * Method will download image from server using glide API
     * and save it as a PNG in the app's external files directory.
     */
    @Nullable
    public static String downloadAndGetImagePath(String imageURL, Context context) {
        // Stays null for an empty URL, a failed or interrupted load, or a failed file write, so
        // callers must accept a null path.
        String destinationImagePath = null;
        if (!TextUtils.isEmpty(imageURL)) {
            try {
                LOGI("Glide Image", "Starting download");
                // SIZE_ORIGINAL in both dimensions keeps the source image's full size; get() then
                // blocks the calling thread until Glide finishes or fails the load.
                FutureTarget<Bitmap> futureTarget = Glide.with(context)
                        .asBitmap()
                        .load(imageURL)
                        .into(SIZE_ORIGINAL, SIZE_ORIGINAL);
                Bitmap bitmap = futureTarget.get();

                // The file name is fixed, so every download overwrites the image saved by the
                // previous one.
                File filePath = new File(context.getExternalFilesDir(null), "push_downloaded_image");
                FileOutputStream fileOutputStream = null;

                try {
                    fileOutputStream = new FileOutputStream(filePath);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    destinationImagePath = filePath.getAbsolutePath();
                } catch (IOException e) {
                    LOGI(TAG, "Unable to download image", e);
                    destinationImagePath = null;
                } finally {
                    // Closing in finally releases the file handle whether or not compress threw; a
                    // failed close is only printed.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }
                    // Cleared only after the compress, since clearing may recycle the bitmap.
                    Glide.with(context).clear(futureTarget);
                }
            } catch (InterruptedException e) {
                // An interrupted or failed load skips the file write entirely.
                LOGE(TAG, "Exception ", e);
            } catch (ExecutionException e) {
                LOGE(TAG, "Exception ", e);
            }
            LOGI("Glide Image", "Finish download");
        }
        return destinationImagePath;
    }
}
