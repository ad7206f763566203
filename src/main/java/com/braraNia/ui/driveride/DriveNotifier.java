/*
 * Schedules and cancels reminder alarms for upcoming drives. Each alarm is a one-shot broadcast to
 * SystemBroadCastReceiver with the reminder action, and its PendingIntent uses the drive id as
 * request code, so alarms are told apart by drive id. Building that intent also records the drive
 * id in a string set in shared preferences and enables the receiver component. Cancelling removes
 * the id from that set again. The drive data travels in the intent extras as a marshalled byte
 * array.
 */
package com.braraNia.ui.driveride;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.braraNia.backend.broadcastreceivers.SystemBroadCastReceiver;
import com.braraNia.backend.model.DriveNotifierModel;
import com.braraNia.backend.model.UpcomingDrive;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DriveNotifier {

    /**
     * Month abbreviation, day and year, then a 12-hour time whose fields may be single digits, and
     * an AM/PM marker.
     */
    public static final String SERVER_DATE_TIME_FORMAT = "MMM d, yyyy h:m:s a";
    /**
     * ISO form with a numeric zone offset, used to read departure times in
     * setAlarmWithTimeInterval.
     */
    private static final String ISO_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    /**
     * 600000 ms is ten minutes.
     */
    public static long TIME_INTERVAL = 600000L;

    public static final String DRIVE_EXTRA_DATA = "com.braraNia.driveData";
    private static final String REMINDER_NOTIFICATION_TYPE = "com.braraNia.backend.broadcastreceivers.TRIP_REMINDER";
    public static final String REMAIND_AGAIN_EXTRA_DATA = "com.braraNia.remaindAgainData";
    public static final String REMIND_AGAIN_ALARM = "com.braraNia.remaindAgain";

    /**
     * Fills only the id, departure string and seat count; other fields keep their defaults.
     */
    public static DriveNotifierModel getDriveNotifierBean(int driveId, String strDepTime, int noOfSeats) {
        DriveNotifierModel driveNotifierModel = new DriveNotifierModel();
        driveNotifierModel.setDriveId(driveId);
        driveNotifierModel.setDepartureTime(strDepTime);
        driveNotifierModel.setNoOfSeats(noOfSeats);

        return driveNotifierModel;
    }

    public void setAlarmToNotifyDriver(Context context, DriveNotifierModel driveNotifierModel) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);

        // A missing model or departure time schedules nothing, and any parse or scheduling error
        // is swallowed by the catch below.
        if (driveNotifierModel != null && driveNotifierModel.departureTime != null) {
            try {
                long convertedDate = Long.parseLong(DateTimeUtils.convertUTCToMilliseconds(driveNotifierModel.departureTime));
                cal.setTimeInMillis(convertedDate);
                // Minutes from now until departure, truncated by integer division. For example, 19
                // min 59 s gives 19, which is below the cutoff.
                long durationTillDrive = (convertedDate - Calendar.getInstance
                        (Locale.ENGLISH).getTimeInMillis()) / (1000 * 60);
                // Drives less than 20 minutes away, or already past, get no reminder.
                if (durationTillDrive >= 20) {
                    // The window opens 20 minutes before departure and closes 5 minutes later. For
                    // example, a 10:00 departure gives 9:40 to 9:45.
                    cal.add(Calendar.MINUTE, -20);
                    long startTime = cal.getTimeInMillis();
                    cal.add(Calendar.MINUTE, 5);
                    long endTime = cal.getTimeInMillis();
                    Bundle bundle = createBundle(driveNotifierModel);
                    PendingIntent pendingIntent = getAlarmIntent(driveNotifierModel.driveId, REMINDER_NOTIFICATION_TYPE, ZifyApplication.getInstance().getApplicationContext(), bundle);
                    scheduleAlarm(pendingIntent, startTime, endTime, context.getApplicationContext());
                }
            } catch (Throwable e) {
            }
        }
    }

    @NonNull
    private Bundle createBundle(DriveNotifierModel driveNotifierModel) {
        Bundle bundle = new Bundle();
        byte[] marshall = Utils.marshall(driveNotifierModel);
        bundle.putByteArray(DRIVE_EXTRA_DATA, marshall);
        return bundle;
    }

    /**
     * Sets an alarm to the broadcast receiver at the departure time shifted by the given interval.
     *
     * @param context
     * @param driveNotifierBean
     * @param alarmInterval     interval in minutes
     */
    public void setAlarmWithTimeInterval(Context context, DriveNotifierModel driveNotifierBean, int alarmInterval) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        Date myDate;

        // Departures are ISO, as setAlarmToNotifyDriver reads them.
        if (driveNotifierBean == null || driveNotifierBean.departureTime == null || DateTimeUtils.convertInputDateTimeStringToDate(ISO_DATE_TIME_FORMAT, driveNotifierBean.departureTime) == null)
            return;

        // The same string is parsed here and again on the next step, after the null check already
        // parsed it once.
        long convertedDate = (DateTimeUtils.convertInputDateTimeStringToDate(ISO_DATE_TIME_FORMAT, driveNotifierBean.departureTime)).getTime();

        myDate = DateTimeUtils.convertInputDateTimeStringToDate(ISO_DATE_TIME_FORMAT,
                driveNotifierBean.departureTime);
        cal.setTime(myDate);
        // alarmInterval is in minutes and may be negative. For example, -30 with a 10:00 departure
        // fires at 9:30, since -30 × 60000 ms subtracts half an hour. This overwrites the time set
        // on the line before.
        cal.setTimeInMillis(convertedDate + (long) alarmInterval * 1000 * 60);

        long startTime = cal.getTimeInMillis();

        // With no context nothing is scheduled, though the departure time has already been parsed.
        if (context != null) {
            Bundle bundle = createBundle(driveNotifierBean);
            PendingIntent pendingIntent = getAlarmIntent(driveNotifierBean.driveId, REMINDER_NOTIFICATION_TYPE, ZifyApplication.getInstance().getApplicationContext(), bundle);

            Intent intent = new Intent(context, SystemBroadCastReceiver.class);
            intent.setAction(REMINDER_NOTIFICATION_TYPE);
            intent.putExtra(DRIVE_EXTRA_DATA, driveNotifierBean);
            // Start and end are equal, so on KitKat to Lollipop the window has zero length.
            scheduleAlarm(pendingIntent, startTime, startTime, context);
        }
    }

    public void cancelAlarmNotification(Context context, DriveNotifierModel driveNotifierBean) {
        if (driveNotifierBean != null) {
            Intent intent = new Intent(context, SystemBroadCastReceiver.class);
            intent.setAction(REMINDER_NOTIFICATION_TYPE);
            intent.putExtra(DRIVE_EXTRA_DATA, createBundle(driveNotifierBean));
            // PendingIntent matching ignores extras, so this finds the one made by getAlarmIntent
            // through the same receiver, action and drive-id request code.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, driveNotifierBean.getDriveId(), intent,
                    PendingIntent.FLAG_ONE_SHOT);
            // Cancelling both the PendingIntent and the alarm stops it from firing, and makes
            // later FLAG_NO_CREATE lookups for this drive return null.
            pendingIntent.cancel();
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            try {
                Set<String> driveList = SharedprefClass.getDriveList(context);
                if (driveList != null) {
                    // Drive ids are stored as strings, so the int is converted to match what
                    // addDriveToPrefs wrote.
                    driveList.remove("" + driveNotifierBean.getDriveId());
                    SharedprefClass.setDriveList(context, driveList);
                }
            } catch (Exception e) {
            }
        }
    }

    public boolean checkForAlarmForDriveId(Context context, DriveNotifierModel driveNotifierBean) {
        Intent intent = new Intent(context, SystemBroadCastReceiver.class);
        intent.setAction(REMINDER_NOTIFICATION_TYPE);
        intent.putExtra(DRIVE_EXTRA_DATA, driveNotifierBean);
        // FLAG_NO_CREATE returns null instead of making a new PendingIntent, so a non-null result
        // means a matching one exists. This holds whether or not its alarm is still pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, driveNotifierBean.driveId, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT);
        return pendingIntent != null;
    }

    public void setMultipleAlarmNotifications(Context context, List<UpcomingDrive> upcomingDrives) {
        // Each drive with no existing PendingIntent is scheduled. Its seat count is left unset.
        for (UpcomingDrive upcomingDrive : upcomingDrives) {
            DriveNotifierModel driveNotifierModel = new DriveNotifierModel();
            driveNotifierModel.departureTime = upcomingDrive.getDepartureTime();
            driveNotifierModel.driveId = upcomingDrive.getDriveId();

            boolean isAlarmArmed = checkForAlarmForDriveId(context, driveNotifierModel);
            if (!isAlarmArmed)
                setAlarmToNotifyDriver(context, driveNotifierModel);
        }
    }

    public PendingIntent getAlarmIntent(int driveId, String notificationType, Context applicationContext, Bundle bundle) {
        // The id is recorded in preferences every time an intent is built here.
        addDriveToPrefs(applicationContext, driveId);

        ComponentName receiver = new ComponentName(applicationContext, SystemBroadCastReceiver.class);
        PackageManager pm = applicationContext.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(applicationContext, SystemBroadCastReceiver.class);
        intent.setAction(notificationType);
        intent.putExtras(bundle);
        return PendingIntent.getBroadcast(applicationContext, driveId, intent,
                PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Because the ids are kept in a set, a repeated id is stored once; errors are ignored.
     */
    private void addDriveToPrefs(Context applicationContext, int driveId) {
        try {
            Set<String> driveSet = SharedprefClass.getDriveList(applicationContext);
            if (driveSet == null)
                driveSet = new HashSet<String>();

            driveSet.add(driveId + "");
            SharedprefClass.setDriveList(applicationContext, driveSet);
        } catch (Exception ignored) {
        }
    }

    private void scheduleAlarm(PendingIntent pendingIntent, long startTime, long endTime, Context context) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (null != alarmManager) {
            // From Android M the alarm is set as an alarm clock that fires at startTime, and
            // endTime is not used. KitKat to Lollipop uses a window that starts at startTime and
            // lasts endTime - startTime. Older versions fire once at endTime.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AlarmManager.AlarmClockInfo clockInfo =
                        new AlarmManager.AlarmClockInfo(startTime, pendingIntent);
                alarmManager.setAlarmClock(clockInfo, pendingIntent);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, startTime, endTime - startTime, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, endTime, pendingIntent);
            }
        }
    }

}
