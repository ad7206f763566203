/*
 * Carries out the accept and decline actions tapped on a ride request notification, handling each
 * intent on the IntentService worker thread. onHandleIntent stores the intent in currentIntent,
 * which the notification helpers read for the notification id, so that assignment must come first.
 * Accepting first checks whether the cached user has uploaded an ID card and may open the home
 * screen instead. Otherwise it shows a progress notification, calls the ride request interactor
 * synchronously, updates the notification, sets a driver alarm, logs analytics and shows a toast.
 * Declining calls the interactor and logs analytics.
 */
package com.braraNia.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.DaggerPushNotificationComponent;
import com.braraNia.mvp.dimodules.PushNotificationModule;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.driveride.DriveNotifier;
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.notification.RideRequestInteractor;
import com.braraNia.ui.notification.util.NotificationCompatHelper;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.Utils;

import java.util.Date;

import javax.inject.Inject;

public class PushActionsService extends IntentService {
    private static final String LOG_TAG = PushActionsService.class.getSimpleName();
    /**
     * Event labels passed to the analytics ride request event.
     */
    public static final String RIDE_REQEUST_ACCEPTED = "ACCEPTED";
    public static final String RIDE_REQEUST_DECLINED = "DECLINED";

    @Inject
    RideRequestInteractor rideRequestInteractor;

    /**
     * Set at the start of each onHandleIntent and read by the notification helpers; IntentService
     * handles one intent at a time, so the value belongs to the intent in progress.
     */
    private Intent currentIntent;

    /**
     * One builder shared by the progress and accepted notifications, created with the application
     * context because initialize runs in the constructor, before the service has its own context.
     */
    private NotificationCompatHelper.Builder notificationBuilder;

    public PushActionsService() {
        super("Push actions");
        initialize();
    }

    public PushActionsService(String name) {
        super(name);
        initialize();
    }
    private void initialize(){
        // Fills rideRequestInteractor through the Dagger component built on the application
        // component; the accept and decline calls depend on this field.
        DaggerPushNotificationComponent.builder().appComponent(ZifyApplication.getInstance().component())
                .pushNotificationModule(new PushNotificationModule()).build().Inject(this);
        notificationBuilder = new NotificationCompatHelper.Builder(ZifyApplication.getInstance().getApplicationContext());
        notificationBuilder.setLargeIcon(Utils.getAppLogoLargeIcon(ZifyApplication.getInstance().getApplicationContext()))
                .setAutoCancel(true)
                .setSubText(ZifyApplication.getInstance().getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher);

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        currentIntent = intent;

        // Only type 1 is handled; a missing extra reads as 0 and the intent is ignored.
        int notification_type = intent.getIntExtra("com.braraNia.notification_type", 0);
        PushDataModel pushDataModel = intent.getParcelableExtra("com.braraNia.pushModel");
        if (notification_type == 1) {
            String action = intent.getAction();
            if (action.equals("com.braraNia.accpetRide")) {
                User user = ZifyApplication.getInstance().getUserFromCache();
                // If the user's documents show no ID card upload (value 0), the user is sent to
                // HomeActivity with request_for_id set to 1 and the ride is not accepted. A
                // missing cached user or missing documents go on to accept.
                if (((user != null) && (user.getUserDocs() != null)) && (user.getUserDocs().getIsIdCardDocUploaded() == 0)) {
                    final Intent intentThumb = Utils.createIntentWithNoHistory(this, HomeActivity.class);
                    intentThumb.putExtra("request_for_id", 1);
                    startActivity(intentThumb);
                } else {
                    showAcceptingProgress();
                    // The accept always requests one seat, overwriting the count the push payload
                    // carried, and that count also feeds the driver alarm.
                    pushDataModel.getRideDetails().setNumOfSeats(1);
                    acceptRide(pushDataModel);
                }
            } else if (action.equals("com.braraNia.rejectRide")) {
                declineRide(pushDataModel);
            }

        }
    }

    private void showAcceptedNotification() {
        // A missing id extra reads as 0, so the notification is then posted under id 0.
        int notification_id = currentIntent.getIntExtra("com.braraNia.notification_id", 0);
        notificationBuilder.setProgress(false, 0, 0, false);
        notificationBuilder.channelId("Accept Ride");
        notificationBuilder.create().postNotification(notification_id);
    }

    private void showAcceptingProgress() {
        int notification_id = currentIntent.getIntExtra("com.braraNia.notification_id", 0);
        // Uses the same id and channel as showAcceptedNotification, which is posted once the
        // accept call returns.
        notificationBuilder.setProgress(true, 0, 0, true);
        notificationBuilder.channelId("Accept Ride");
        notificationBuilder.create().postNotification(notification_id);
    }

    private void cancelNotification(Intent intent) {
        int notification_id = intent.getIntExtra("com.braraNia.notification_id", 0);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the ride request notification once the server confirms the action.
        notificationManager.cancel(notification_id);
    }


    private void declineRide(PushDataModel pushDataModel) {
        int driveId = pushDataModel.getRideDetails().getDriveId();
        int rideId = pushDataModel.getRideDetails().getRideId();

        // The interactor returns its response directly, so this call waits on the worker thread. A
        // null response skips the toast, but the analytics below are still logged.
        SuccessFailureResponse failureResponse = rideRequestInteractor.declineRide(driveId, rideId);
        if (failureResponse != null) {
            handleRideResponse(failureResponse, getString(R.string.toast_ride_declined));
        }

        AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.RIDE_REQUEST, RIDE_REQEUST_DECLINED, "StatusBar");
        // Any exception while reading the payload or logging is caught here, after the decline has
        // already been sent.
        try {
            PayloadBuilder payloadBuilder = new PayloadBuilder();
            payloadBuilder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
            payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, pushDataModel.getRideDetails().getDepartureTime());
            payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, pushDataModel.getRideDetails().getSrcAddress());
            payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, pushDataModel.getRideDetails().getDestAddress());
            payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.RIDER_FIRST_NAME, pushDataModel.getRiderProfile().getFirstName());
            payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.RIDER_LAST_NAME, pushDataModel.getRiderProfile().getLastName());

            AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.RIDE_REQUEST_DECLINED, payloadBuilder);
        } catch (Exception e) {
        }

    }

    private void acceptRide(PushDataModel pushDataModel) {
        SuccessFailureResponse rideResponse = null;
        int driveId = pushDataModel.getRideDetails().getDriveId();
        int rideId = pushDataModel.getRideDetails().getRideId();
        int numOfSeats = pushDataModel.getRideDetails().getNumOfSeats();
        // Blocking call; the progress notification stays up until it returns.
        rideResponse = rideRequestInteractor.acceptRide(driveId, rideId, numOfSeats);
        // Runs whether or not the call succeeded, replacing the progress state.
        showAcceptedNotification();

        if (rideResponse != null) {
            try {
                // The inner catch keeps an alarm or analytics failure from skipping the toast and
                // notification cancel in handleRideResponse. The outer catch also covers failures
                // there.
                try {
                    DriveNotifier driveNotifier = new DriveNotifier();
                    driveNotifier.setAlarmToNotifyDriver(this, DriveNotifier.getDriveNotifierBean(pushDataModel.getRideDetails().getDriveId(), pushDataModel.getRideDetails().getDepartureTime(), pushDataModel.getRideDetails().getNumOfSeats()));
                    AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.RIDE_REQUEST, RIDE_REQEUST_ACCEPTED, "StatusBar");
                    PayloadBuilder payloadBuilder = new PayloadBuilder();
                    payloadBuilder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
                    payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, pushDataModel.getRideDetails().getDepartureTime());
                    payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, pushDataModel.getRideDetails().getSrcAddress());
                    payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, pushDataModel.getRideDetails().getDestAddress());
                    payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.RIDER_FIRST_NAME, pushDataModel.getRiderProfile().getFirstName());
                    payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.RIDER_LAST_NAME, pushDataModel.getRiderProfile().getLastName());

                    AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.RIDE_REQUEST_ACCEPT, payloadBuilder);

                } catch (Exception e) {
                    LogUtils.LOGE("Error  statusbar request alarm", "Exception", e);
                }
                handleRideResponse(rideResponse, getString(R.string.toast_ride_accepted));
            } catch (Throwable t) {
                LogUtils.LOGW(LOG_TAG, "Issue whiel accepting ride");
            }
        }
    }


    private void handleRideResponse(SuccessFailureResponse successFailureResponse, String message) {
        // A positive message code counts as success: the given message is shown and the
        // notification is cancelled. Otherwise the server's own message is shown and the
        // notification stays.
        if (successFailureResponse.getMessageCode() > 0) {
            showToast(message);
            cancelNotification(currentIntent);
        } else {
            showToast(successFailureResponse.getMessage());
        }
    }


    private void showToast(final String toast_message) {

        // onHandleIntent runs on a worker thread and a Toast needs a thread with a Looper, so the
        // toast is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ZifyApplication.getInstance(), toast_message, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
