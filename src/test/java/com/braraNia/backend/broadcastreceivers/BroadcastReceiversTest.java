/*
 * Robolectric tests for behaviour driven by broadcasts: drive reminders scheduled through the
 * alarm manager, the network-lost dialog driven by connectivity broadcasts, and the
 * install-referrer receiver. The reminder tests write departure times in the server's UTC format
 * with utc and check alarm trigger times against parse of the same string. The connectivity tests
 * swap the shadow's active network and move the main looper's clock forward to probe the delay
 * before the dialog appears. tearDown turns logging back off because the referrer test sets that
 * static flag, which would otherwise stay on for later tests.
 */
package com.braraNia.backend.broadcastreceivers;

import static com.braraNia.testing.TestSupport.app;
import static com.braraNia.testing.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.braraNia.R;
import com.braraNia.ui.alertdialogs.NetworkLostDialog;
import com.braraNia.ui.common.AboutActivity;
import com.braraNia.ui.driveride.DriveNotifier;
import com.braraNia.ui.notification.RemindAgainService;
import com.braraNia.utils.LogUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BroadcastReceiversTest {

    @After
    public void tearDown() {
        LogUtils.LOGGING_ENABLED = false;
    }

    @Test
    public void aDriveReminderFiresTwentyMinutesBeforeDepartureAndItsRemindAgainFiveMinutesAfter() throws Exception {
        // Tomorrow at 12:30 UTC: the noon hour is the one a 12-hour pattern reads wrongly.
        long day = 24 * 3600_000L;
        // Whole days since the epoch plus one gives midnight UTC tomorrow, then 12 h 30 min
        // (43,200,000 + 1,800,000 = 45,000,000 ms) is added on top.
        String departure = utc((System.currentTimeMillis() / day + 1) * day + 12 * 3600_000L + 30 * 60_000L);
        new DriveNotifier().setAlarmToNotifyDriver(app(), DriveNotifier.getDriveNotifierBean(71, departure, 2));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).getNextScheduledAlarm();
        // 20 * 60_000 ms is twenty minutes, so for a 12:30 UTC departure the alarm must trigger at
        // 12:10 UTC.
        assertEquals(parse(departure) - 20 * 60_000L, alarm.getTriggerAtMs());
        // Sending the pending intent delivers the alarm's broadcast, and idling the main looper
        // lets the receiver post its notification before the check.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app().getString(R.string.trip_scheduled), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app().getString(R.string.press_start_button), notification.extras.getString(Notification.EXTRA_TEXT));

        assertEquals(app().getString(R.string.remind_again), notification.actions[0].title.toString());
        Intent remindAgain = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        // The action's saved intent is started directly as a service command, the same as tapping
        // the remind-again button on the notification.
        Robolectric.buildService(RemindAgainService.class, remindAgain).create().startCommand(0, 1);
        idleUntil(() -> shadowOf(manager).getAllNotifications().isEmpty());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // After remind again the notification is gone and the next alarm is five minutes after
        // departure, here 12:35 UTC.
        assertEquals(parse(departure) + 5 * 60_000L, shadowOf(alarms()).getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void noReminderForADriveLeavingWithinTwentyMinutesNorWhenPushNotificationsAreOff() throws Exception {
        new DriveNotifier().setAlarmToNotifyDriver(app(),
                DriveNotifier.getDriveNotifierBean(72, utc(System.currentTimeMillis() + 19 * 60_000L), 1));
        // A departure 19 minutes away falls inside the 20-minute lead, so no alarm is scheduled at
        // all.
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());

        // commit writes at once, so push is already off when the next reminder is scheduled.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("push_on_off", false).commit();
        new DriveNotifier().setAlarmToNotifyDriver(app(),
                DriveNotifier.getDriveNotifierBean(73, utc(System.currentTimeMillis() + 3600_000L), 1));
        // With push off the alarm is still set for the drive an hour ahead, but firing it posts no
        // notification.
        shadowOf(alarms()).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void tenSecondsOfflineShowTheNetworkLostDialogAndReconnectingClosesIt() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        // Going offline is simulated by clearing the active network; the broadcast's extra still
        // holds the earlier info, so the offline state exists only in the manager's active
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app().sendBroadcast(connectivityChange(online));
        // 9 s and then 2 more puts the looper clock at 11 s, on both sides of a ten-second delay:
        // no dialog at 9 s, dialog shown by 11 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(shown(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown(screen));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        app().sendBroadcast(connectivityChange(online));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(screen));
    }

    @Test
    public void aShortDropDoesNotShowTheNetworkLostDialog() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        app().sendBroadcast(connectivityChange(online));
        // Reconnecting at 5 s and then waiting 10 s goes past the ten-second mark from the drop,
        // so the check shows the pending dialog was cancelled rather than just not yet due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app().sendBroadcast(connectivityChange(online));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(shown(screen));
    }

    @Test
    public void theInstallReferrerReachesTheAppsHandlingAndItsOutsideReportFailsQuietly() {
        LogUtils.LOGGING_ENABLED = true;
        // From the referrer utm_source.aff42.x the test expects aff42 to be logged under the app's
        // referrer tag.
        app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source.aff42.x"));
        // Without a referrer there is nothing to report, and nothing fails.
        app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("aff42", lastLog("InstallReferrer:referrer"));
        // The outside report finishes off the main looper's single idle, so the test waits until
        // its failure line appears in the log.
        idleUntil(() -> logged(MultipleInstallReferrerReceiver.TAG, "Failed Update to Adomantra"));
        assertTrue(logged(MultipleInstallReferrerReceiver.TAG, "Failed Update to Adomantra"));
        // The id goes once, as the query that the report declares.
        assertEquals("http://adomantra.go2cloud.org/aff_lsr?transaction_id=aff42",
                new MultipleInstallReferrerReceiver().new RetrofitProvider().getRetrofit()
                        .create(MultipleInstallReferrerReceiver.AffiliateApi.class).updateAffiliate("aff42").request().url().toString());
    }

    private static AlarmManager alarms() {
        return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    }

    private static Intent connectivityChange(NetworkInfo info) {
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
    }

    private static boolean shown(AboutActivity screen) {
        // The dialog counts as shown while any NetworkLostDialog fragment is in the screen's
        // support fragment manager.
        for (Object fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NetworkLostDialog) return true;
        }
        return false;
    }

    private static String lastLog(String tag) {
        String message = null;
        // Each message overwrites the last, so the most recent one for the tag is returned, or
        // null when nothing was logged under it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) message = item.msg;
        return message;
    }

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    /** A departure time as the server writes it. */
    private static String utc(long millis) {
        // Z writes the offset, +0000 in UTC, and parse reads it back, so the string maps to the
        // same instant whatever the default time zone is; milliseconds are dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static long parse(String utc) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(utc).getTime();
    }
}
