/*
 * Handles actions from notification buttons on the IntentService worker thread. A trip reminder
 * action can schedule a repeat drive alarm and always dismisses the notification it came from. An
 * onboarding reminder action records that the user postponed onboarding and schedules a broadcast
 * two days later. The two actions are tested against the intent's action string, so only the
 * matching branch runs, and an intent with any other action or no action does nothing.
 */
package com.braraNia.ui.notification;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.braraNia.backend.broadcastreceivers.SystemBroadCastReceiver;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.driveride.DriveNotifier;
import com.braraNia.utils.LogUtils;

import java.util.concurrent.TimeUnit;

public class RemindAgainService extends IntentService {
    /**
     * Fixed request code used for the onboarding reminder broadcast PendingIntent.
     */
    public static final int ONBOARDING_REMINDER_REQ_ID = 45;
    public static final String SET_TRIP_REMINDER = "setTripReminder";

    /**
     * Overwritten by each trip reminder intent, so it reflects only the most recent one handled.
     */
    boolean remindAgain = false;
    private static final String TAG = "RemindAgainService";
    public static final String SET_ONBOARDING_REMINDER = "seOnboardingReminder";

    /**
     * No-argument constructor that the Android framework uses to create the service; the string
     * names the worker thread.
     */
    public RemindAgainService() {
        super("Remaind Actions");
    }

    public RemindAgainService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals(SET_TRIP_REMINDER)) {
                    remindAgain = intent.getBooleanExtra("com.braraNia.remaindAgain", false);
                    // When the flag is false or absent, no alarm is set, but the notification is
                    // still cancelled below.
                    if (remindAgain) {
                        PushDataModel pushData = intent.getParcelableExtra("com.braraNia.remaindAgainData");
                        DriveNotifier driveNotifier = new DriveNotifier();
                        // The alarm bean is built from the drive id, departure time and seat count
                        // in the ride details of the parcelled push data.
                        driveNotifier.setAlarmWithTimeInterval(this,
                                DriveNotifier.getDriveNotifierBean(pushData.getRideDetails().getDriveId(), pushData.getRideDetails().getDepartureTime(), pushData.getRideDetails().getNumOfSeats()), 5);
                    }
                    cancelNotification(intent);
                }
                if (intent.getAction().equals(SET_ONBOARDING_REMINDER)) {
                    LogUtils.LOGI(TAG, "User chose to remind me later for onboarding.");
                    LoginUtils.setUserDelayedOnBoarding(this, true);
                    Intent pIntent = new Intent(getApplicationContext(), SystemBroadCastReceiver.class);
                    pIntent.setAction("profileUpgradeReminderAction");
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, ONBOARDING_REMINDER_REQ_ID, pIntent, PendingIntent.FLAG_ONE_SHOT);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    // Two days converts to 172,800,000 ms, added to the current wall-clock time;
                    // RTC_WAKEUP wakes the device to deliver the broadcast.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(2, TimeUnit.DAYS), pendingIntent);
                }
            }
        }
    }

    private void cancelNotification(Intent intent) {
        // Falls back to id 0 when the extra is missing, so the cancel then targets notification 0.
        int notificationIdNum = intent.getIntExtra("com.braraNia.notification_id", 0);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationIdNum);
    }
}
